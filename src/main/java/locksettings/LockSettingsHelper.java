package locksettings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app lock settings the locking screen applies (prefs "app_lock").
 */
public final class LockSettingsHelper {
    public final SharedPreferences prefs;

    public LockSettingsHelper(Context context) {
        prefs = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    /**
     * 1 pattern, 2 PIN.
     */
    public int getLockType() {
        return prefs.getInt("lock_type", 1);
    }

    public boolean isHidePatternPathEnabled() {
        return prefs.getBoolean("hide_pattern_path_enabled", false);
    }

    public boolean isRandomPasswordKeyboardEnabled() {
        return prefs.getBoolean("random_password_keyboard_enabled", false);
    }

    public boolean isVibrationFeedbackEnabled() {
        return prefs.getBoolean("vibration_feedback_enabled", true);
    }

    public boolean isDisguiseEnabled() {
        return prefs.getBoolean("disguise_enabled", false);
    }

    public boolean isDelayLockEnabled() {
        return prefs.getBoolean("delay_lock_enabled", false);
    }
}
