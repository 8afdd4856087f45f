package data;

import android.content.Context;
import android.content.SharedPreferences;

import config.RemoteConfig;

/**
 * Settings of the antivirus engine, kept in the "virus_scan" preferences: the installed pattern
 * version and the address of the virus scan server (empty: no server; by default the local
 * server's when the system property config.RemoteConfig.SERVER_PROPERTY is set).
 */
public final class AppConfig {
    public static final String PREFS_NAME = "virus_scan";
    public static final String KEY_PATTERN_VERSION_NAME = "pattern_version_name";
    public static final String KEY_PATTERN_VERSION_CODE = "pattern_version_code";
    public static final String KEY_SERVER_URL = "virus_scan_server_url";

    public static final AppConfig host = new AppConfig();

    public String getString(Context context, String key, String defaultValue) {
        if (KEY_SERVER_URL.equals(key) && RemoteConfig.localServer() != null) {
            defaultValue = RemoteConfig.localServer();
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public boolean setString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return false;
        }
        preferences.edit().putString(key, value).apply();
        return true;
    }

    public long getLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public boolean setLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return false;
        }
        preferences.edit().putLong(key, value).apply();
        return true;
    }
}
