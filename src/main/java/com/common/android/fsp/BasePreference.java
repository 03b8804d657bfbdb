/*
 * Static helpers over the app's default SharedPreferences. Getters return the given default when
 * the key is absent, and setters write one key at a time.
 */
package com.common.android.fsp;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class BasePreference {

    public static String getPrefString(Context ctx, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, defValue);
    }

    public static void setPrefString(Context ctx, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the value is stored.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, value).commit();
    }

    public static int getPrefInt(Context ctx, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(key, defValue);
    }

    public static void setPrefInt(Context ctx, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(key, value).commit();
    }
}
