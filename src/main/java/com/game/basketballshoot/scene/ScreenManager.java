/*
 * Owns the splash, menu and game screens and forwards updates, key and touch events to whichever
 * screen is current, doing nothing before start. switchTo clears the shared touch queue, then
 * picks a screen by number (0 splash, 1 menu, 2 game) and runs its start hook. Any other number
 * keeps the current screen.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.core.InputListener;
import com.game.basketballshoot.input.TouchQueue;
import com.dalretec.gbd.utils.Time;

public final class ScreenManager implements InputListener
{
	/**
	 * Static and shared by all screens; MainMenuScreen registers its buttons here and dispatches
	 * it in each update.
	 */
	public static TouchQueue touches = new TouchQueue();

	private InputListener current = null;
	
	private SplashScreen splashScreen = new SplashScreen();
   private GameScene gameScene = new GameScene();
   private MainMenuScreen menuScreen = new MainMenuScreen();
	
	public ScreenManager()
	{
	   touches.reset();
	}

	public final void start()
	{
		switchTo(0);
	}

	@Override
	public final void update(float deltaTime)
	{
		if (current != null)
			current.update(deltaTime);
	}

	public final void switchTo(final int screenType)
	{
      touches.reset();
      
		switch (screenType)
		{
			case 0:
				current = splashScreen;
				splashScreen.restartTimer();
			break;
			
			case 1:
            current = menuScreen;
            menuScreen.show();
			break;
			
         case 2:
				current = gameScene;
				gameScene.start();
         break;
         
         default:
         break;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		return (current != null) ? current.onKeyDown(keyCode, msg) : false;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
	   // Every touch is queued before the current screen sees it, and the method always reports
	   // the touch as unhandled.
	   touches.onTouch(event);
	   
		if (current != null)
		   current.onTouchEvent(event);
		return false;
	}
	
	public final void tick()
	{
		// Reads the delta after GameHost.render has clamped it, so no screen gets more than 1/30
		// s.
		float delta = Time.getDeltaTime();

		if (current != null) current.update(delta);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		return (current != null) ? current.onKeyUp(keyCode, msg) : false;
	}

	@Override
	public final void dispose()
	{
		if (current != null)
		   current.dispose();
	}
}
