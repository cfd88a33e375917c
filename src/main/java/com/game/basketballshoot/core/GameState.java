/*
 * All fields are static, so one game exists at a time and any screen reads or writes it directly.
 * reset starts a game with level, score and shot counters at zero and coins and combo at their
 * start values. It leaves bestScore, bonus and the start and demo counters as they are. sortScores
 * puts localScores in descending order, and commit writes all ten entries to Prefs.
 */
package com.game.basketballshoot.core;

import java.util.Arrays;

/**
 * The state of the game in progress and the saved local scores.
 */
public final class GameState
{
    public static final int startCoins = 5;
    public static final int startCombo = 0;
    public static final int previewSteps = 16;

    public static int level;
    public static int score;
    public static int carriedScore;
    public static int bestScore;
    public static int coins;
    public static int combo;
    public static int bonus;
    public static int shotsFired;
    public static int basketsMade;
    public static int totalShots;
    public static int madeShots;
    public static int startMade;
    public static int startTotal;
    public static int prevStartMade;
    public static int prevStartTotal;
    public static int demoCount;
    public static boolean rateShown;
    public static boolean customPageShown;
    public static int lastMinute;
    public static int scoreRank = -1;
    public static final int[] localScores = new int[10];

    /**
     * Starts a new game.
     */
    public static void reset() {
        level = 0;
        score = 0;
        carriedScore = 0;
        shotsFired = 0;
        basketsMade = 0;
        totalShots = 0;
        madeShots = 0;
        coins = startCoins;
        combo = startCombo;
    }

    /**
     * Orders the local scores best first.
     */
    public static void sortScores() {
        // Arrays.sort gives ascending order, and swapping from both ends inward reverses it.
        // Stored values 300, 900 and 100 among zeros come out as 900, 300, 100 and then the zeros.
        Arrays.sort(localScores);
        for (int i = 0, j = localScores.length - 1; i < j; ++i, --j) {
            final int swap = localScores[i];
            localScores[i] = localScores[j];
            localScores[j] = swap;
        }
    }

    /**
     * Saves the local scores under the keys that GameData.loadSettings reads.
     */
    public static void commit() {
        for (int i = 0; i < localScores.length; ++i) {
            // The keys run from "local0" to "local9", matching the array index.
            Prefs.writeInt("local" + i, localScores[i]);
        }
    }
}
