/*
 * Android activity that hosts the game. onCreate builds the GameHost before passing it to
 * initialize, because the static dispatchers need the ScreenManager that its constructor creates.
 * It then initializes audio and services and creates the more-games manager, with this activity as
 * the ad listener. Key and touch events go to GameHost's static dispatchers, and the listener
 * callback a() pauses the more-games manager.
 */
package com.game.basketballshoot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.ads.am;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication implements am
{
	private GameHost host;
	
   @Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		host = new GameHost();
		
		initialize(this, host);
		
		Assets.audio.init();
		Assets.services.init();
		
		GameHost.initMoreGames(this, this);
	}
	
   @Override
   protected void onDestroy ()
   {
      super.onDestroy();
   }
   
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		return GameHost.dispatchKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event) {
		return GameHost.dispatchKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent (final MotionEvent event) {
		return GameHost.dispatchTouch(event);
	}
	
   @Override
   protected void onPause ()
   {
      super.onPause();
   }

   @Override
   protected void onResume ()
   {
      super.onResume();
   }

   @Override
   public final void a ()
   {
      GameHost.onPause();
   }
}
