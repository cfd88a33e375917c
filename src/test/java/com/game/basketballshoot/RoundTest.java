/*
 * Robolectric tests of a round, driven through GameRun with taps, drags and shots aimed in virtual
 * pixels. They check GameState, the "config" preferences, started intents and the game scene's
 * private fields. play() writes "tut" 0 so the tutorial is skipped, seeds MathUtils.random with 7
 * so the round's random draws repeat from run to run, taps Play and waits for state 2. GameRun's
 * basket aims at (108, 150) and miss at (680, 380), each followed by 3 s of frames. Some tests set
 * GameState fields directly to reach late game situations quickly.
 */
package com.game.basketballshoot;

import static com.game.basketballshoot.GameRun.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dalretec.gbd.Assets;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.math.Vector2;
import com.game.basketballshoot.core.GameData;
import com.game.basketballshoot.core.GameState;
import com.game.basketballshoot.gameplay.Ball;
import com.game.basketballshoot.view.AnimatedSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The jobs of a round, each started as a player starts it: Play pressed on the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest
{
   /**
    * The preferences file the game saves to. Tests write to it before a GameRun starts, so the
    * game reads those values when it starts.
    */
   private static SharedPreferences prefs()
   {
      return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
   }

   /**
    * The game scene's state as an int; tests compare it with the scene's raw state numbers.
    */
   private static int state() throws ReflectiveOperationException
   {
      return (Integer)game("gameScene.state");
   }

   /** Starts a round past the tutorial, with play begun. */
   private static GameRun play() throws Exception
   {
      // The tutorial tests show that finishing the tutorial stores 4 and skipping it stores 0.
      prefs().edit().putInt("tut", 0).commit();
      GameRun run = new GameRun().toMenu();
      // The seed is set after the menu is up and before Play, so the round starts from the same
      // random sequence each run.
      MathUtils.random.setSeed(7);
      // (408, 292) is Play. The level banner (state 1) still shows at 1.5 s and play (state 2) has
      // begun by 4.5 s, as levelBannerThenPlayWithABallPlaced checks.
      run.tap(408, 292).frames(4.5);
      assertEquals(2, state());
      return run;
   }

   private static GameRun loseAllCoins(GameRun run) throws Exception
   {
      // Five misses spend the five coins a game starts with (GameState.startCoins), and the 3 s of
      // frames after them let the round end.
      for (int shot = 0; shot < 5; ++shot)
         run.miss();
      return run.frames(3);
   }

   private static GameRun completeLevel(GameRun run) throws Exception
   {
      // Ten baskets finish the level. completedLevelCountsTheBonusAndGoesOn expects state 4 and
      // level 1 after them.
      for (int shot = 0; shot < 10; ++shot)
         run.basket();
      return run.frames(3);
   }

   @Test
   public void tutorialReplaysAShotUntilOkOrSkip() throws Exception
   {
      GameRun run = new GameRun().toMenu();
      // No "tut" is stored, so Play starts the tutorial. After 13 s it is in state 8 and has fired
      // shots.
      run.tap(408, 292).frames(13);
      assertEquals(8, state());
      assertTrue(GameState.shotsFired > 0);

      // (727, 424) is OK. It stores "tut" 4 and goes to the level banner at level 0, with the
      // replay off.
      run.tap(727, 424).frames(0.5);
      assertEquals(4, prefs().getInt("tut", 0));
      assertEquals(1, state());
      assertEquals(0, GameState.level);
      assertFalse((Boolean)game("gameScene.replaying"));
   }

   @Test
   public void skippedTutorialDoesNotComeBack() throws Exception
   {
      GameRun run = new GameRun().toMenu();
      // (727, 356) is Skip, tapped 3 s into the tutorial. The default of 5 in the check proves
      // that a 0 was written.
      run.tap(408, 292).frames(3).tap(727, 356).frames(0.5);
      assertEquals(0, prefs().getInt("tut", 5));
      assertEquals(1, state());

      // A new activity must read the stored 0 and start Play without the tutorial replay.
      run.controller.pause().stop().destroy();
      run = new GameRun().toMenu();
      run.tap(408, 292).frames(1);
      assertFalse((Boolean)game("gameScene.replaying"));
   }

   @Test
   public void levelBannerThenPlayWithABallPlaced() throws Exception
   {
      prefs().edit().putInt("tut", 0).commit();
      GameRun run = new GameRun().toMenu();
      run.tap(408, 292).frames(1.5);
      assertEquals(1, state());
      // The first scene button is the pause button: state 0 during the banner, state 1 once play
      // starts, drawn at y 450.
      AnimatedSprite pause = ((AnimatedSprite[])game("gameScene.buttons"))[0];
      assertEquals(0, pause.getState());

      run.frames(3);
      assertEquals(2, state());
      Vector2 p = GameRun.ballInPlay().getBody().getPosition().copy().toPixels();
      // The ball is placed within x 200 to 600 and y 192 to 320 pixels; the 0.1 margins allow for
      // float conversion.
      assertTrue(p.x >= 199.9f && p.x <= 600.1f && p.y >= 191.9f && p.y <= 320.1f);
      assertEquals(1, pause.getState());
      assertEquals(450, pause.getDrawY());
   }

   @Test
   public void shotFliesAndScoresThroughTheHoop() throws Exception
   {
      GameRun run = play();
      // After a basket this ball must leave play and another ball must take its place.
      Ball ball = GameRun.ballInPlay();
      run.basket();
      assertFalse(ball.isInPlay());
      assertNotNull(GameRun.ballInPlay());
      assertEquals(1, GameState.shotsFired);
      assertEquals(1, GameState.basketsMade);
      assertEquals(1, GameState.combo);
      assertTrue(GameState.score >= 300);
      // the basket's bonus balls came back as coins
      assertEquals(5, GameState.coins);
   }

   @Test
   public void aBallScoresOnceAndCanScoreWhenPlacedAgain() throws Exception
   {
      GameRun run = play();
      Ball ball = GameRun.ballInPlay();
      // The shot gets no extra frames. Frames are then pumped one at a time, for at most 3 s,
      // until the basket counts, so the ball is caught just after it scores.
      run.shootAt(108, 150, 0);
      for (int frame = 0; frame < 180 && GameState.basketsMade == 0; ++frame)
         run.frames(1 / 60.0);
      int score = GameState.score;
      // before it lands, it falls through the hoop again
      ball.getBody().setTransform(GameData.scaleStep(106), GameData.scaleStep(100), 0);
      // The ball drops from rest through the hoop a second time; neither basketsMade nor score may
      // change.
      ball.getBody().setLinearVelocity(0, 0);
      run.frames(1);
      assertEquals(1, GameState.basketsMade);
      assertEquals(score, GameState.score);

      // once it has faded it is the next ball placed
      run.frames(2).basket();
      // The same Ball object is in play again after fading, and a basket with it raises the count
      // to 3, so a ball placed again can score.
      assertSame(ball, GameRun.ballInPlay());
      run.basket();
      assertEquals(3, GameState.basketsMade);
   }

   @Test
   public void shortDragPutsTheBallBackAndEdgeDragShowsTheHint() throws Exception
   {
      GameRun run = play();
      Ball ball = GameRun.ballInPlay();
      // A 50 by 60 px drag is too short: the ball stays in play and no coin is spent. A drag to y
      // 470, near the bottom edge, also keeps the ball and turns the edge warning on.
      run.drag(400, 240, 450, 300).frames(1);
      assertTrue(ball.isInPlay());
      assertEquals(5, GameState.coins);

      run.drag(400, 240, 400, 470).frames(0.1);
      assertTrue(ball.isInPlay());
      assertEquals(5, GameState.coins);
      assertTrue((Boolean)game("gameScene.edgeWarning.active"));
   }

   @Test
   public void completedLevelCountsTheBonusAndGoesOn() throws Exception
   {
      GameRun run = completeLevel(play());
      assertEquals(4, state());
      assertEquals(1, GameState.level);
      int score = GameState.score;
      run.frames(6);
      // After 6 s more, the result panel's _score must equal GameState.score.
      assertEquals(score, game("gameScene.resultPanel._score"));

      // (544, 412) is the panel's right button. Here it goes on to the level 1 banner with coins
      // back at 5, and play starts 3 s later.
      run.tap(544, 412).frames(0.5);
      assertEquals(1, state());
      assertEquals(1, GameState.level);
      assertEquals(5, GameState.coins);
      run.frames(3);
      assertEquals(2, state());
   }

   @Test
   public void gameOverRecordsTheScoreAndRetries() throws Exception
   {
      // A stored 5 in local0. The seeded five misses end at 24 points, which must take rank 0,
      // push the 5 down to local1 and show a new best.
      prefs().edit().putInt("local0", 5).commit();
      GameRun run = loseAllCoins(play());
      assertEquals(5, state());
      assertEquals(24, GameState.score);
      assertEquals(24, prefs().getInt("local0", 0));
      assertEquals(5, prefs().getInt("local1", 0));
      assertEquals(0, GameState.scoreRank);
      assertTrue((Boolean)game("gameScene.scorePanel._newBest"));

      // The right button retries: level and score back to 0 and coins to 5, the values
      // GameState.reset sets.
      run.frames(1).tap(544, 412).frames(1.5);
      assertEquals(1, state());
      assertEquals(0, GameState.level);
      assertEquals(5, GameState.coins);
      assertEquals(0, GameState.score);
   }

   @Test
   public void gameOverMenuGoesBackToTheMenu() throws Exception
   {
      // A stored 50 beats 24, so there is no new best and 24 lands in local1. The left button,
      // (256, 412), then returns to the menu.
      prefs().edit().putInt("local0", 50).commit();
      GameRun run = loseAllCoins(play());
      assertFalse((Boolean)game("gameScene.scorePanel._newBest"));
      assertEquals(50, prefs().getInt("local0", 0));
      assertEquals(24, prefs().getInt("local1", 0));

      run.frames(1).tap(256, 412).frames(1.5);
      assertEquals("MainMenuScreen", run.screen());
   }

   @Test
   public void pausePanelResumesRetriesLeavesAndSwitchesAudio() throws Exception
   {
      GameRun run = play();
      // (770, 450) is the pause button, opening state 6, and (400, 168) resumes play. The back key
      // also opens and closes the panel.
      run.tap(770, 450).frames(1);
      assertEquals(6, state());
      run.tap(400, 168).frames(0.5);
      assertEquals(2, state());

      run.back().frames(1);
      assertEquals(6, state());
      run.back();
      assertEquals(2, state());

      // A third back opens the panel again, and (360, 406) switches music off and saves it.
      run.back().frames(1).tap(360, 406).frames(0.5);
      assertFalse(Assets.audio.isMusicEnabled());
      assertFalse(prefs().getBoolean("music", true));
      assertFalse(GameRun.musicPlaying());

      // the panel shows the music switched off, and the sound on, when it opens again
      run.back().back().frames(1);
      // The kinds 9 and 8 on buttons 3 and 4 are the same kinds the menu's switches use.
      AnimatedSprite[] buttons = (AnimatedSprite[])game("gameScene.pause.buttons");
      assertEquals(9, GameRun.field(buttons[3], "kind"));
      assertEquals(8, GameRun.field(buttons[4], "kind"));
      // (440, 406) switches sound off and saves it.
      run.tap(440, 406).frames(0.5);
      assertFalse(Assets.audio.isSoundEnabled());
      assertFalse(prefs().getBoolean("sound", true));

      // (400, 250) retries into the banner. After the banner, pausing and tapping (400, 332)
      // leaves for the menu.
      run.tap(400, 250).frames(1.5);
      assertEquals(1, state());
      run.frames(2.5).tap(770, 450).frames(1).tap(400, 332).frames(1.5);
      assertEquals("MainMenuScreen", run.screen());
   }

   @Test
   public void leavingTheAppPausesTheRound() throws Exception
   {
      GameRun run = play();
      // Pausing the activity stops the music and resuming starts it again, but the round is left
      // in the pause panel, state 6.
      run.controller.pause();
      assertFalse(GameRun.musicPlaying());
      run.controller.resume();
      run.frames(0.5);
      assertTrue(GameRun.musicPlaying());
      assertEquals(6, state());
   }

   /** Game over at level 6, 8 minutes after the menu first showed. */
   private static GameRun lateGameOver() throws Exception
   {
      GameRun run = play();
      GameState.level = 5;
      // 52 minutes ahead mod 60 is 8 minutes behind the current minute: at minute 3 it becomes 55.
      GameState.lastMinute = (Calendar.getInstance().get(Calendar.MINUTE) + 52) % 60;
      return loseAllCoins(run);
   }

   @Test
   public void ratePromptComesOnceAtALateGameOver() throws Exception
   {
      GameRun run = lateGameOver();
      // State 7 comes before the game-over state 5 at this late game over.
      assertEquals(7, state());

      // (256, 412) opens the store page for this package, saves "rate" true and moves on to state
      // 5.
      run.frames(1).tap(256, 412).frames(0.5);
      Intent store = shadowOf(run.activity).getNextStartedActivity();
      assertEquals("market://details?id=com.game.basketballshoot", store.getDataString());
      assertTrue(prefs().getBoolean("rate", false));
      assertEquals(5, state());
   }

   @Test
   public void rateLaterGoesOnAndTheRunAsksNoMore() throws Exception
   {
      GameRun run = lateGameOver();
      // (544, 412) is Later: nothing is saved. On a second late game over in the same run the
      // prompt does not return, so the state is 5, not 7.
      run.frames(1).tap(544, 412).frames(0.5);
      assertEquals(5, state());
      assertFalse(prefs().getBoolean("rate", false));

      // Retry, 4 s of frames into play, then level 5 again for the second game over.
      run.frames(1).tap(544, 412).frames(4);
      GameState.level = 5;
      loseAllCoins(run);
      assertEquals(5, state());
   }

   @Test
   public void customPageOpensOnceAtLevelSeven() throws Exception
   {
      GameRun run = play();
      // Level 6 plus ten baskets reaches level 7. That opens a VIEW intent whose data ends with
      // this package's query, and saves "cs1" true.
      GameState.level = 6;
      completeLevel(run);
      assertEquals(7, GameState.level);
      Intent page = shadowOf(run.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, page.getAction());
      assertTrue(page.getDataString().endsWith("?pd=com.game.basketballshoot"));
      assertTrue(prefs().getBoolean("cs1", false));

      // After the result panel, the left button returns to the menu.
      run.frames(6).tap(256, 412).frames(1.5);
      assertEquals("MainMenuScreen", run.screen());
   }
}
