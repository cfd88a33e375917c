package com.game.basketballshoot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Assets;
import com.dalretec.gbd.math.Vector2;
import com.game.basketballshoot.gameplay.Ball;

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
      // The host's media decoder: every data source is an hour-long clip, ready at once (a short
      // looping clip floods Robolectric's looper with completion messages).
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
      // setup runs create, start and resume, so the frame loop is already posted.
      controller = Robolectric.buildActivity(main.class).setup();
      activity = controller.get();
   }

   /** Pumps frames for the given seconds of game time. */
   public GameRun frames(double seconds)
   {
      // Each step advances the main looper 16 ms, one frame. Example: frames(0.02) rounds to a
      // single frame.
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
      // The splash counts real time, not looper time, so the rest of 6.1 s is slept out here.
      Thread.sleep(Math.max(0, 6100 - (System.currentTimeMillis() - start)));
      return frames(2);
   }

   public String screen() throws ReflectiveOperationException
   {
      // Read by reflection, so a renamed field fails at run time, not at compile time.
      Object current = field(GameHost.input, "current");
      return current == null ? "none" : current.getClass().getSimpleName();
   }

   public GameRun touch(int action, float x, float y)
   {
      // The inverse of Screen: virtual 800x480 coordinates to device pixels.
      float px = x * activity.getResources().getDisplayMetrics().widthPixels / 800f;
      float py = y * activity.getResources().getDisplayMetrics().heightPixels / 480f;
      long now = SystemClock.uptimeMillis();
      MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
      activity.onTouchEvent(event);
      event.recycle();
      // One frame after each event lets the game handle it before the next one.
      return frames(0.02);
   }

   public GameRun tap(float x, float y)
   {
      return touch(MotionEvent.ACTION_DOWN, x, y).touch(MotionEvent.ACTION_UP, x, y);
   }

   public GameRun drag(float x1, float y1, float x2, float y2)
   {
      touch(MotionEvent.ACTION_DOWN, x1, y1);
      // Eight even steps. Example: 400 to 480 moves 10 px a step.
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

   /** Reads a field of the running screens, such as "gameScene.state". */
   public static Object game(String path) throws ReflectiveOperationException
   {
      return field(GameHost.input, path);
   }

   public static Ball ballInPlay() throws ReflectiveOperationException
   {
      for (Ball ball : (Ball[])game("gameScene.balls"))
         if (ball.isInPlay())
            return ball;
      return null;
   }

   /**
    * Drags back from the ball in play so that it flies to the target in 1.6 s, then lets the
    * shot play out for the given seconds.
    */
   public GameRun shootAt(float x, float y, double seconds) throws ReflectiveOperationException
   {
      Vector2 p = ballInPlay().getBody().getPosition().copy().toPixels();
      // Gravity of 16 units/s² at 80 px a unit is 1280 px/s².
      float t = 1.6f, gravity = 16 * 80;
      // Solves y = p.y + vy·t + gravity·t²/2, with y growing downward.
      float vx = (x - p.x) / t, vy = (y - p.y) / t - gravity * t / 2;
      // the drag runs against the flight, 420 px of it for a speed of 1500 px/s
      float dx = -vx * 420 / 1500, dy = -vy * 420 / 1500;
      // Centred on 400, 240; the ball's position enters only through vx and vy.
      return drag(400 - dx / 2, 240 - dy / 2, 400 + dx / 2, 240 + dy / 2).frames(seconds);
   }

   public GameRun basket() throws ReflectiveOperationException
   {
      return shootAt(108, 150, 3);
   }

   public GameRun miss() throws ReflectiveOperationException
   {
      return shootAt(680, 380, 3);
   }

   /** Reads a private field, following a path such as "musicPlayer.players". */
   public static Object field(Object owner, String path) throws ReflectiveOperationException
   {
      for (String name : path.split("\\."))
      {
         // getDeclaredField sees only the runtime class's own fields, not inherited ones.
         Field f = owner.getClass().getDeclaredField(name);
         f.setAccessible(true);
         owner = f.get(owner);
      }
      return owner;
   }

   /** How many times the sound effects reached SoundPool's play. */
   public static int soundsPlayed() throws ReflectiveOperationException
   {
      android.media.SoundPool pool = (android.media.SoundPool)field(Assets.audio, "sfxEngine.soundPool.soundPool");
      // Counts the plays the Robolectric shadow recorded, not audible output.
      return ((java.util.List<?>)field(shadowOf(pool), "playedSounds")).size();
   }

   public static boolean musicPlaying() throws ReflectiveOperationException
   {
      // Checks only the first player.
      return ((android.media.MediaPlayer[])field(Assets.audio, "musicPlayer.players"))[0].isPlaying();
   }
}
