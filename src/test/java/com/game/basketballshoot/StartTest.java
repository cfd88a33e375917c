/*
 * Boots the game under Robolectric with preset preferences, runs the splash briefly, moves on to
 * the main menu, and checks that the settings, sound table and sprite table loaded and music is
 * playing.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Assets;
import com.dalretec.gbd.graphics.g2d.SpriteSheet;
import com.game.basketballshoot.core.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
   @Test
   public void startReachesTheMenuWithEverythingLoaded() throws Exception
   {
      // The preferences are committed before GameRun is created, so the start-up settings read
      // sees sound switched off and a saved score of 700 in slot 4.
      RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
            .putBoolean("sound", false).putInt("local4", 700).commit();

      GameRun run = new GameRun();
      assertEquals("SplashScreen", run.frames(0.1).screen());
      run.toMenu();

      assertEquals("MainMenuScreen", run.screen());
      // settings: the saved sound switch and local scores
      assertFalse(Assets.audio.isSoundEnabled());
      assertEquals(700, GameState.bestScore);
      // sound table: every id that SoundPlayer plays has a loaded slot
      Object[] slots = (Object[])GameRun.field(Assets.audio, "sfxEngine.sounds");
      // Ids 0 to 12 must each hold a sound id other than -1, the value an unloaded slot keeps.
      for (int id = 0; id <= 12; ++id)
         assertNotEquals("sound " + id, -1, GameRun.field(slots[id], "soundId"));
      // sprite table
      assertEquals(200, SpriteSheet.getFrame(96).getWidth());
      assertTrue(GameRun.musicPlaying());
   }
}
