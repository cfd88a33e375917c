/*
 * Robolectric tests that start the game through GameRun, wait past the splash to the menu, and tap
 * its buttons in virtual 800x480 coordinates. They check results where the game keeps them: the
 * "config" preferences, Assets.audio, the menu screen's private fields read by reflection, started
 * activities and the process kill. Each test builds a fresh activity. The music test destroys one
 * activity and starts another, to prove the saved setting is read back at start.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.MoreGames.API.MoreGames;
import com.dalretec.gbd.Assets;
import com.game.basketballshoot.audio.SoundPlayer;
import com.game.basketballshoot.core.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The main menu's jobs, each started as a user starts it, from the menu that the splash leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
   /**
    * The preferences file that the game's switches and scores are written to; mode 0 is
    * Context.MODE_PRIVATE.
    */
   private static SharedPreferences prefs()
   {
      return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
   }

   /**
    * Paths start from GameHost.input, whose menuScreen field is the menu.
    */
   private static Object menu(String field) throws ReflectiveOperationException
   {
      return GameRun.field(GameHost.input, "menuScreen." + field);
   }

   /**
    * The kind of a menu button, by index. Tapping a switch changes it: 7 to 9 when music goes off,
    * 8 to 10 when sound goes off.
    */
   private static int kind(int button) throws ReflectiveOperationException
   {
      return (Integer)GameRun.field(((Object[])menu("buttons"))[button], "kind");
   }

   @Test
   public void musicButtonSwitchesMusicAndIsRememberedAtTheNextStart() throws Exception
   {
      GameRun run = new GameRun().toMenu();
      assertTrue(GameRun.musicPlaying());

      // (687, 451) is the music switch. Turning music off must change Assets.audio, save "music"
      // false and stop the player.
      run.tap(687, 451).frames(0.5);
      assertFalse(Assets.audio.isMusicEnabled());
      assertFalse(prefs().getBoolean("music", true));
      assertFalse(GameRun.musicPlaying());
      assertEquals(9, kind(3));

      run.tap(687, 451).frames(0.5);
      assertTrue(Assets.audio.isMusicEnabled());
      assertTrue(prefs().getBoolean("music", false));
      assertTrue(GameRun.musicPlaying());
      assertEquals(7, kind(3));

      // Music is left off and the activity torn down. The next start must read "music" false, show
      // kind 9 and stay silent.
      run.tap(687, 451).frames(0.5);
      run.controller.pause().stop().destroy();
      new GameRun().toMenu();
      assertEquals(9, kind(3));
      assertFalse(GameRun.musicPlaying());
   }

   @Test
   public void soundButtonSwitchesSoundEffects() throws Exception
   {
      GameRun run = new GameRun().toMenu();
      run.tap(768, 451).frames(0.5);
      assertFalse(Assets.audio.isSoundEnabled());
      assertFalse(prefs().getBoolean("sound", true));
      assertEquals(10, kind(4));

      // Counted while sound is off. The whistle, sound 1 and the tap that turns sound back on must
      // add no SoundPool play, since the count is checked after that tap.
      int played = GameRun.soundsPlayed();
      SoundPlayer.playWhistle();
      SoundPlayer.playSound(1);
      run.tap(768, 451).frames(0.5);
      assertEquals(played, GameRun.soundsPlayed());
      assertTrue(Assets.audio.isSoundEnabled());
      assertTrue(prefs().getBoolean("sound", false));
      assertEquals(8, kind(4));

      // With sound on again, one whistle adds exactly one play.
      SoundPlayer.playWhistle();
      assertEquals(played + 1, GameRun.soundsPlayed());
   }

   @Test
   public void highScoreListShowsSavedScoresBestFirstAndCloses() throws Exception
   {
      // Scores saved under scattered keys. The list must show 900, 300, 100 in the first three
      // slots, with the unused slots at 0.
      prefs().edit().putInt("local2", 300).putInt("local5", 900).putInt("local7", 100).commit();
      GameRun run = new GameRun().toMenu();

      // (727, 316) opens the list as menu state 1. Both (727, 404) and the back key close it to
      // state 0.
      run.tap(727, 316).frames(1);
      assertEquals(1, menu("state"));
      assertEquals(900, GameState.localScores[0]);
      assertEquals(300, GameState.localScores[1]);
      assertEquals(100, GameState.localScores[2]);
      assertEquals(0, GameState.localScores[3]);

      run.tap(727, 404).frames(0.5);
      assertEquals(0, menu("state"));

      run.tap(727, 316).frames(1);
      assertEquals(1, menu("state"));
      run.back();
      assertEquals(0, menu("state"));
   }

   @Test
   public void moreGamesOpensTheActivityAndResumesTheManagerOnReturn() throws Exception
   {
      GameRun run = new GameRun().toMenu();
      // (727, 384) starts the more-games activity and sets GameHost.returningFromMoreGames. A
      // pause and resume of the activity clears the flag.
      run.tap(727, 384).frames(0.5);
      assertEquals(MoreGames.class.getName(), shadowOf(run.activity).getNextStartedActivity().getComponent().getClassName());
      assertTrue(GameHost.returningFromMoreGames);

      run.controller.pause().resume();
      assertFalse(GameHost.returningFromMoreGames);
   }

   @Test
   public void backLeavesTheGameButNotRightAfterMoreGames() throws Exception
   {
      GameRun run = new GameRun().toMenu();
      // Back half a second after opening more games must not kill the process. After 1.5 s more of
      // frames, the next back does.
      run.tap(727, 384).frames(0.5).back();
      assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

      run.frames(1.5).back();
      assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
   }

   @Test
   public void tapsBesideTheButtonsDoNothing() throws Exception
   {
      GameRun run = new GameRun().toMenu();
      int played = GameRun.soundsPlayed();
      // Each point sits just off a button: above Play, above and below the list button, between
      // the two audio switches and left of them. None of these taps may play a sound, change the
      // menu state or audio, start an activity or leave the menu.
      run.tap(408, 240).tap(727, 280).tap(727, 350).tap(727, 451).tap(600, 451).frames(0.5);

      assertEquals(played, GameRun.soundsPlayed());
      assertEquals(0, menu("state"));
      assertTrue(Assets.audio.isMusicEnabled());
      assertTrue(Assets.audio.isSoundEnabled());
      assertNull(shadowOf(run.activity).getNextStartedActivity());
      assertEquals("MainMenuScreen", run.screen());
   }
}
