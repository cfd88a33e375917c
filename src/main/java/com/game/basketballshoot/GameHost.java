/*
 * Connects the Android activity to the game's ScreenManager. The constructor stores that manager
 * in the static input field, which every dispatch method and render use, so a GameHost must exist
 * before events arrive. Touch events are mapped into virtual coordinates before they are passed
 * on. Opening more games is posted to the app's Handler and sets returningFromMoreGames. resume
 * clears that flag and, once per opening, resumes the MoreGamesManager that initMoreGames created.
 */
package com.game.basketballshoot;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesManager;
import com.game.basketballshoot.scene.ScreenManager;
import com.google.ads.am;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.core.ApplicationListener;
import com.dalretec.gbd.utils.FrameClock;
import com.dalretec.gbd.utils.Time;

public final class GameHost implements ApplicationListener
{
   public static ScreenManager input;
   public static MoreGamesManager moreGames;
   
   public static boolean returningFromMoreGames = false;

   public GameHost()
   {
      input = new ScreenManager();
   }
   
   public static void initMoreGames(final Activity activity, final am adListener) {
      moreGames = new MoreGamesManager(activity, adListener);
   }
   
   public static boolean dispatchKeyDown (int keyCode, KeyEvent msg)
   {
      return input.onKeyDown(keyCode, msg);
   }
   
   public static boolean dispatchTouch (MotionEvent event)
   {
      // Rewrites the event's coordinates in place, so both the touch queue and the current screen
      // see virtual positions.
      event.setLocation(Assets.screen.toVirtualX(event.getX()), Assets.screen.toVirtualY(event.getY()));
      return input.onTouchEvent(event);
   }

   public static boolean dispatchKeyUp (int keyCode, KeyEvent msg)
   {
      return input.onKeyUp(keyCode, msg);
   }
   
   public static void onPause ()
   {
      if (moreGames != null)
      {
         moreGames.pause();
      }
   }
   
   public static boolean isMoreGamesReady ()
   {
      // Reports not ready while initMoreGames has not yet run.
      return moreGames == null ? false : moreGames.isReady();
   }
   
   public static void openMoreGames()
   {
      // Both tasks run on the handler's thread; when the app exposes no handler, the request is
      // dropped without notice.
      Handler handler = Assets.app.getHandler();
      if (handler != null)
         handler.post(new OpenMoreGamesTask());
   }
   
   public static void rateApp ()
   {
      Handler handler = Assets.app.getHandler();
      if (handler != null)
         handler.post(new RateAppTask());
   }
   
   @Override
   public final void render ()
   {
      // A delta of 0.05 is stored as 0.033333335, and ScreenManager.tick then reads this clamped
      // value.
      float delta = Time.getDeltaTime();
      // cap the frame time at 1/30 s
      Time.setDeltaTime(delta >= 0.033333335f ? 0.033333335f : delta);
      input.tick();
   }
   
   @Override
   public final void dispose ()
   {
      input.dispose();
   }
   
   @Override
   public final void resume ()
   {
      if (returningFromMoreGames)
      {
         if (GameHost.moreGames != null) moreGames.resume();
         returningFromMoreGames = false;
      }
   }
   
   @Override
   public final void create ()
   {
      input.start();
      FrameClock.reset();
   }
}
