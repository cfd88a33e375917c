/*
 * Callbacks a screen implements: touch and key events, each returning a boolean, plus update with
 * a delta and dispose.
 */
package com.game.basketballshoot.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface InputListener
{
    boolean onTouchEvent(final MotionEvent event);
    
    boolean onKeyDown(final int keyCode, final KeyEvent event);
    
    boolean onKeyUp(final int keyCode, final KeyEvent event);
    
    void update(final float delta);
    
    void dispose();
}
