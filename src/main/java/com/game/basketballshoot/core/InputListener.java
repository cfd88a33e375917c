package com.game.basketballshoot.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface InputListener
{
    boolean onTouchEvent(final MotionEvent p0);
    
    boolean onKeyDown(final int p0, final KeyEvent p1);
    
    boolean onKeyUp(final int p0, final KeyEvent p1);
    
    /**
     * The argument is the frame time step.
     */
    void update(final float p0);
    
    void dispose();
}
