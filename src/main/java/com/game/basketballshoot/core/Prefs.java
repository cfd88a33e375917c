/*
 * Reads and writes single int and boolean values in the app's private SharedPreferences file named
 * config. When no preferences object comes back, reads return the caller's default and writes do
 * nothing.
 */
package com.game.basketballshoot.core;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dalretec.gbd.Assets;

public final class Prefs
{
    public static int readInt(final String key, final int defaultValue) {
        // Reads and writes both use the same private "config" file.
        final SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
        return (preferences != null) ? preferences.getInt(key, defaultValue) : defaultValue;
    }
    
    private static SharedPreferences getPreferences(final int mode) {
        // Every access fetches the preferences anew from Assets.context, which must be set before
        // any call.
        return Assets.context.getSharedPreferences("config", mode);
    }
    
    public static boolean readBoolean(final String key, final boolean defaultValue) {
        final SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
        return (preferences != null) ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }
    
    public static void writeInt(final String key, final int value) {
        final SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
        if (preferences != null) {
            // commit writes synchronously, so the value is stored when the call returns; each call
            // writes one key.
            preferences.edit().putInt(key, value).commit();
        }
    }
    
    public static void writeBoolean(final String key, final boolean value) {
        final SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).commit();
        }
    }
}
