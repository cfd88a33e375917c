/*
 * Holds game-wide values and the helpers that read, adjust and save player progress. loadSettings
 * pulls the audio switches, the rate and custom-page flags, the tutorial counter and the local
 * score table from Prefs into GameState, and the save methods write single values back under the
 * same keys. Coin and tutorial changes are clamped and scores are ranked here, while the rate
 * prompt and the custom page are gated on GameState.level and saved flags. Small pure helpers
 * convert units and pick random amounts sized to a number.
 */
package com.game.basketballshoot.core;

import android.app.Activity;

import com.MoreGames.API.WebLauncher;
import com.game.basketballshoot.gameplay.PhysicsWorld;
import com.dalretec.gbd.Assets;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.math.Vector2;

import java.util.Calendar;

public final class GameData
{
    public static PhysicsWorld previewWorld;
    public static ScoreLog scoreBoard;
    /**
     * Entry d holds the value for digit d, the shape NumberRenderer takes as its digits table; the
     * second table is the first shifted by 10.
     */
    public static final int[] digitIndices;
    public static final int[] altDigitIndices;
    
    static {
        previewWorld = new PhysicsWorld();
        GameData.scoreBoard = new ScoreLog();
        digitIndices = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
        altDigitIndices = new int[] { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };
    }
    
    /**
     * 0.0125 is 1/80, so scaleStep undoes scaleBy80: scaleBy80(2) gives 160 and scaleStep(160)
     * gives 2.
     */
    public static float scaleStep(final float value) {
        return 0.0125f * value;
    }
    
    /**
     * Picks 2 to 6 times one tenth of the power of ten at or below value, through
     * MathUtils.random; 350 falls in the under-1000 band and gets random(20, 60), and any value
     * under 10, negatives included, gets 1.
     */
    public static final int randomForMagnitude(final int value) {
        if (value < 10) {
            return 1;
        }
        if (value < 100) {
            return MathUtils.random(2, 6);
        }
        if (value < 1000) {
            return MathUtils.random(20, 60);
        }
        if (value < 10000) {
            return MathUtils.random(200, 600);
        }
        if (value < 100000) {
            return MathUtils.random(2000, 6000);
        }
        if (value < 1000000) {
            return MathUtils.random(20000, 60000);
        }
        if (value < 10000000) {
            return MathUtils.random(200000, 600000);
        }
        return MathUtils.random(2000000, 6000000);
    }
    
    public static Vector2 cloneVector(final Vector2 vector) {
        return vector.copy();
    }
    
    public static void loadSettings() {
        Prefs.readInt("ver", 0);
        Assets.audio.setMusicEnabled(Prefs.readBoolean("music", true));
        Assets.audio.setSoundEnabled(Prefs.readBoolean("sound", true));
        GameState.rateShown = Prefs.readBoolean("rate", false);
        GameState.demoCount = Prefs.readInt("tut", 5);
        GameState.customPageShown = Prefs.readBoolean("cs1", false);
        final int[] localScores = GameState.localScores;
        for (int length = localScores.length, i = 0; i < length; ++i) {
            localScores[i] = Prefs.readInt("local" + i, 0);
        }
        // bestScore takes whatever entry sortScores leaves first.
        GameState.sortScores();
        GameState.bestScore = localScores[0];
    }
    
    public static float scaleBy80(final float value) {
        return 80.0f * value;
    }
    
    public static void saveMusic() {
        Prefs.writeBoolean("music", Assets.audio.isMusicEnabled());
    }
    
    public static void addCoins(final int amount) {
        // Keeps coins within 0 to 10: 8 plus 5 gives 10, and 3 minus 7 gives 0. The total is not
        // written to Prefs here.
        GameState.coins += amount;
        if (GameState.coins >= 10) {
            GameState.coins = 10;
        }
        else if (GameState.coins < 0) {
            GameState.coins = 0;
        }
    }
    
    public static float toDegrees(final float radians) {
        return 57.29578f * radians;
    }
    
    public static void saveSound() {
        Prefs.writeBoolean("sound", Assets.audio.isSoundEnabled());
    }
    
    public static void advanceTutorial(final int amount) {
        // Only the lower bound is enforced; the count is saved at once so it is read back by
        // loadSettings.
        GameState.demoCount += amount;
        if (GameState.demoCount < 0) {
            GameState.demoCount = 0;
        }
        Prefs.writeInt("tut", GameState.demoCount);
    }
    
    public static void markRated() {
        // Only the saved flag changes; GameState.rateShown picks it up in loadSettings.
        Prefs.writeBoolean("rate", true);
    }
    
    /**
     * Inserts the score above the first lower entry, shifts the rest down and drops the last one;
     * scoreRank keeps the rank reached, or -1 if the score placed nowhere, including ties.
     */
    public static void insertScore(final int score) {
        GameState.scoreRank = -1;
        final int[] localScores = GameState.localScores;
        // Example: scores {50, 30, 10} and score 40 stop at i = 1, shift 30 down over 10 and give
        // {50, 40, 30} with scoreRank 1; every entry is then rewritten to Prefs.
        for (int length = localScores.length, i = 0; i < length; ++i) {
            if (score > localScores[i]) {
                for (int j = length - 1; j > i; --j) {
                    localScores[j] = localScores[j - 1];
                }
                localScores[i] = score;
                for (int k = 0; k < length; ++k) {
                    Prefs.writeInt("local" + k, localScores[k]);
                }
                GameState.scoreRank = i;
                break;
            }
        }
    }
    
    public static void recordMinute() {
        // Only the minute within the hour is kept.
        GameState.lastMinute = Calendar.getInstance().get(Calendar.MINUTE);
    }
    
    public static boolean shouldShowRate() {
        boolean show = false;
        if (GameState.rateShown) {
            return show;
        }
        // minutes since recordMinute, wrapping around the hour
        int minutes = Calendar.getInstance().get(Calendar.MINUTE) - GameState.lastMinute;
        if (minutes < 0) {
            minutes += 60;
        }
        // The prompt needs at least 8 minutes since recordMinute and a level of at least 5; a gap
        // of an hour or more wraps, so 61 minutes reads as 1.
        if (minutes >= 8 && GameState.level >= 5) {
            show = true;
        }
        return show;
    }
    
    public static void openCustomPage() {
        if (!GameState.customPageShown) {
            // The page opens only once, and only once level reaches 7; the flag is saved before
            // opening so it is never shown again.
            if (GameState.level < 7) {
                return;
            }
            GameState.customPageShown = true;
            Prefs.writeBoolean("cs1", GameState.customPageShown);
            final Activity activity;
            // The page opens through the Activity, with its package name appended as the pd query
            // value.
            if ((activity = (Activity)Assets.context) != null) {
                WebLauncher.open(activity, "http://www.games.example/w/BasCount/cust1?pd=" + activity.getPackageName());
            }
        }
    }
}
