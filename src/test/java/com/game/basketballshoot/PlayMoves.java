package com.game.basketballshoot;

import com.game.basketballshoot.core.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game and plays the moves file named by -Dmoves, one move a line: "tap X Y",
 * "drag X1 Y1 X2 Y2", "back" or "wait SECONDS" (frames pumped in real time). After each move it
 * prints the current screen and the game's level, score, coins and best score.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMoves
{
   @Test
   public void play() throws Exception
   {
      GameRun run = new GameRun();
      // Defaults to play.moves in the working directory.
      for (String line : Files.readAllLines(Paths.get(System.getProperty("moves", "play.moves"))))
      {
         String[] move = line.trim().split("\\s+");
         float[] v = new float[move.length];
         // v[0] is left at 0; the numbers start at index 1.
         for (int i = 1; i < move.length; ++i)
            v[i] = Float.parseFloat(move[i]);
         switch (move[0])
         {
            case "tap": run.tap(v[1], v[2]); break;
            case "drag": run.drag(v[1], v[2], v[3], v[4]); break;
            case "back": run.back(); break;
            case "wait":
               // Each frame also sleeps 16 ms, so screens that count real time, such as the
               // splash, move on.
               for (int frame = 0; frame < v[1] * 60; ++frame)
               {
                  run.frames(1 / 60.0);
                  Thread.sleep(16);
               }
               break;
            // Unknown or blank lines print nothing.
            default: continue;
         }
         System.out.println(String.format("%-24s screen=%s level=%d score=%d coins=%d bestScore=%d",
               line.trim(), run.screen(), GameState.level, GameState.score, GameState.coins, GameState.bestScore));
      }
   }
}
