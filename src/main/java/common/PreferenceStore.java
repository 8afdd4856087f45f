package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file. Every read answers the given default when the file cannot be
 * opened or holds no value; every write is applied asynchronously.
 */
public class PreferenceStore {

    public final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? null : preferences.edit();
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putBoolean(key, value);
        editor.apply();
        return true;
    }

    public boolean setBoolean(Context context, String key, boolean value) {
        return putBoolean(context, key, value);
    }

    public int getInt(Context context, int defaultValue, String key) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public boolean putInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value);
        editor.apply();
        return true;
    }

    public boolean setInt(Context context, int value, String key) {
        return putInt(context, value, key);
    }

    public long getLong(long defaultValue, Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public boolean putLong(long value, Context context, String key) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(key, value);
        editor.apply();
        return true;
    }

    public boolean setLong(long value, Context context, String key) {
        return putLong(value, context, key);
    }

    public float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getFloat(key, defaultValue);
    }

    public boolean setFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putFloat(key, value);
        editor.apply();
        return true;
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public boolean setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putString(key, value);
        editor.apply();
        return true;
    }
}
