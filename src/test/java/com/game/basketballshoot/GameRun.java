package com.game.basketballshoot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Assets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Runs the game as the device would: `main` started under Robolectric, frames pumped on the main
 * looper, touches (in the game's virtual 800x480 coordinates) and keys sent to the activity.
 */
public final class GameRun
{
   public final ActivityController<main> controller;
   public final main activity;

   public GameRun()
   {
      // The host's media decoder: every data source is a one-second clip, ready at once.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
      controller = Robolectric.buildActivity(main.class).setup();
      activity = controller.get();
   }

   /** Pumps frames for the given seconds of game time. */
   public GameRun frames(double seconds)
   {
      for (int i = 0; i < Math.round(seconds * 60); ++i)
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      return this;
   }

   /**
    * Passes the splash, which waits 6 s of real time, and lets the menu come in.
    */
   public GameRun toMenu() throws InterruptedException
   {
      long start = System.currentTimeMillis();
      frames(0.5);
      Thread.sleep(Math.max(0, 6100 - (System.currentTimeMillis() - start)));
      return frames(2);
   }

   public String screen() throws ReflectiveOperationException
   {
      Object current = field(GameHost.input, "current");
      return current == null ? "none" : current.getClass().getSimpleName();
   }

   public GameRun touch(int action, float x, float y)
   {
      float px = x * activity.getResources().getDisplayMetrics().widthPixels / 800f;
      float py = y * activity.getResources().getDisplayMetrics().heightPixels / 480f;
      long now = SystemClock.uptimeMillis();
      MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
      activity.onTouchEvent(event);
      event.recycle();
      return frames(0.02);
   }

   public GameRun tap(float x, float y)
   {
      return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y);
   }

   public GameRun drag(float x1, float y1, float x2, float y2)
   {
      touch(MotionEvent.ACTION_DOWN, x1, y1);
      for (int i = 1; i <= 8; ++i)
         touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
      return touch(MotionEvent.ACTION_UP, x2, y2);
   }

   public GameRun back()
   {
      activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      return frames(0.02);
   }

   /** Reads a private field, following a path such as "musicPlayer.players". */
   public static Object field(Object owner, String path) throws ReflectiveOperationException
   {
      for (String name : path.split("\\."))
      {
         Field f = owner.getClass().getDeclaredField(name);
         f.setAccessible(true);
         owner = f.get(owner);
      }
      return owner;
   }

   public static boolean musicPlaying() throws ReflectiveOperationException
   {
      return ((android.media.MediaPlayer[])field(Assets.audio, "musicPlayer.players"))[0].isPlaying();
   }
}
