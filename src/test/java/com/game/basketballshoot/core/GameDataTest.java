/*
 * Exercises the static helpers in GameData against the shared GameState fields and the "config"
 * preferences that the splash sets up. Covers score-table insertion and saving, random amounts by
 * magnitude, coin clamping, and the rate-prompt conditions.
 */
package com.game.basketballshoot.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.game.basketballshoot.GameRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest
{
    private SharedPreferences prefs;

    @Before
    public void start() {
        new GameRun().frames(0.1);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @Test
    public void insertScorePlacesShiftsDropsAndSaves() {
        final int[] table = { 1000, 900, 800, 700, 600, 500, 400, 300, 200, 100 };
        // The table is seeded in descending order, as insertScore expects.
        System.arraycopy(table, 0, GameState.localScores, 0, 10);

        // 100 only ties the last entry, so it does not place: rank stays -1, the table is
        // unchanged and nothing is written to preferences.
        GameData.insertScore(100);
        assertEquals(-1, GameState.scoreRank);
        assertArrayEquals(table, GameState.localScores);
        assertFalse(prefs.contains("local0"));

        // 850 falls between 900 and 800, so it takes index 2. Lower entries shift down one place,
        // 100 drops off the end, and all ten are saved as local0 to local9.
        GameData.insertScore(850);
        assertEquals(2, GameState.scoreRank);
        assertArrayEquals(new int[] { 1000, 900, 850, 800, 700, 600, 500, 400, 300, 200 }, GameState.localScores);
        for (int i = 0; i < 10; ++i) {
            assertEquals(GameState.localScores[i], prefs.getInt("local" + i, -1));
        }
    }

    @Test
    public void randomForMagnitudeKeepsToItsBands() {
        assertEquals(1, GameData.randomForMagnitude(9));
        int value = 10;
        // Each pass multiplies both values by ten. For example, 10 must give 2 to 6, 100 gives 20
        // to 60, and 10,000,000 gives 2,000,000 to 6,000,000.
        for (int low = 2; low <= 2000000; low *= 10, value *= 10) {
            for (int i = 0; i < 20; ++i) {
                final int amount = GameData.randomForMagnitude(value);
                assertTrue(value + " gave " + amount, amount >= low && amount <= 3 * low);
            }
        }
    }

    @Test
    public void addCoinsClampsToTheRange() {
        // 8 plus 5 clamps to the top of 10, then 10 minus 12 clamps to 0.
        GameState.coins = 8;
        GameData.addCoins(5);
        assertEquals(10, GameState.coins);
        GameData.addCoins(-12);
        assertEquals(0, GameState.coins);
    }

    @Test
    public void ratePromptNeedsTimeLevelAndNoRating() {
        final int minute = Calendar.getInstance().get(Calendar.MINUTE);
        GameState.rateShown = false;
        GameState.level = 5;
        // 59 minutes ago, across the hour
        GameState.lastMinute = (minute + 1) % 60;
        assertTrue(GameData.shouldShowRate());
        GameState.lastMinute = (minute + 57) % 60;
        assertFalse(GameData.shouldShowRate());

        GameState.lastMinute = (minute + 50) % 60;
        GameState.level = 4;
        assertFalse(GameData.shouldShowRate());
        GameState.level = 5;
        GameState.rateShown = true;
        assertFalse(GameData.shouldShowRate());
    }
}
