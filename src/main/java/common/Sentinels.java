package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches read by the secure browser's page client.
 */
public final class Sentinels {
    /**
     * Whether the secure browser shows pages dark ("is_dark_mode_enabled" of its settings).
     */
    public static boolean isDarkTheme(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        return preferences != null && preferences.getBoolean("is_dark_mode_enabled", false);
    }
}
