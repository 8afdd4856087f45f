package com.lorlebex.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the cloud scanner kept in its own preferences file.
 */
public final class c_2 {
    public static final String PREFS_NAME = "lorlebex_ralvorio_sdk_shared_pref";

    public static void b(Context context, int value, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    public static String a(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }
}
