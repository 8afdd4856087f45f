/*
 * Stores app-lock settings in the private SharedPreferences file app_lock through one shared
 * instance. Each setter writes its key with apply() (the security question writes two keys). After
 * the write is queued, it calls ConfigChangeController.notifyConfigChanged with a code for that
 * setting, so other parts can react. Only writing happens here.
 */
package app.lock.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import ora.lib.applock.config.ConfigChangeController;

public final class AppLockPrefs {

    /**
     * The volatile field lets the double-checked locking in getInstance hand other threads a fully
     * built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppLockPrefs instance;

    public final Context context;

    public AppLockPrefs(Context context) {
        // Only the application context is kept, so an Activity passed in is not retained by this
        // long-lived instance.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context creates the instance, and later calls ignore their argument. The
     * second null check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static AppLockPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockPrefs.class) {
                if (instance == null) {
                    instance = new AppLockPrefs(context);
                }
            }
        }
        return instance;
    }

    /**
     * If no editor is obtained, nothing is written and code 1 is not sent.
     */
    public void setLockType(int lockType) {
        Context context = this.context;
        boolean hasSetLockType;
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the notification below can run before the value is on disk.
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetLockType = false;
        } else {
            editor.putInt("lock_type", lockType);
            editor.apply();
            hasSetLockType = true;
        }

        if (hasSetLockType) {
            ConfigChangeController.notifyConfigChanged(1, context);
        }
    }

    /**
     * The question and the answer are queued by two separate apply() calls, and code 11 goes out
     * only when both were queued. The answer is stored exactly as passed in, so any encryption
     * must happen before this call.
     */
    public void setSecurityQuestion(String securityQuestion, String encryptedSecurityAnswer) {
        Context context = this.context;
        boolean hasSetSecurityQuestion;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetSecurityQuestion = false;
        } else {
            editor.putString("security_question", securityQuestion);
            editor.apply();
            hasSetSecurityQuestion = true;
        }

        boolean hasSetEncryptedSecurityAnswer;
        // Asking again for the same file name returns the same preferences, so both keys end up
        // together in app_lock.
        sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetEncryptedSecurityAnswer = false;
        } else {
            editor.putString("encrypted_security_answer", encryptedSecurityAnswer);
            editor.apply();
            hasSetEncryptedSecurityAnswer = true;
        }

        if (hasSetSecurityQuestion && hasSetEncryptedSecurityAnswer) {
            ConfigChangeController.notifyConfigChanged(11, context);
        }
    }

    /**
     * Stores the hash exactly as given and sends code 2; no hashing happens here.
     */
    public void setPatternCodeHash(String patternCodeHash) {
        Context context = this.context;
        boolean hasSetPatternCodeHash;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetPatternCodeHash = false;
        } else {
            editor.putString("pattern_code_hash", patternCodeHash);
            editor.apply();
            hasSetPatternCodeHash = true;
        }

        if (hasSetPatternCodeHash) {
            ConfigChangeController.notifyConfigChanged(2, context);
        }
    }

    /**
     * Same shape as setPatternCodeHash, with its own key and code 3.
     */
    public void setPinCodeHash(String pinCodeHash) {
        Context context = this.context;
        boolean hasSetPinCodeHash;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetPinCodeHash = false;
        } else {
            editor.putString("pin_code_hash", pinCodeHash);
            editor.apply();
            hasSetPinCodeHash = true;
        }

        if (hasSetPinCodeHash) {
            ConfigChangeController.notifyConfigChanged(3, context);
        }
    }

    /**
     * The boolean setters below follow the shape of setLockType, each with its own key and code:
     * delay lock 8, hidden pattern path 9, random keyboard 10, break-in alert 12, disguise 13.
     */
    public void setDelayLockEnabled(boolean delayLockEnabled) {
        Context context = this.context;
        boolean hasSetDelayLockEnabled;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetDelayLockEnabled = false;
        } else {
            editor.putBoolean("delay_lock_enabled", delayLockEnabled);
            editor.apply();
            hasSetDelayLockEnabled = true;
        }

        if (hasSetDelayLockEnabled) {
            ConfigChangeController.notifyConfigChanged(8, context);
        }
    }

    public void setHidePatternPathEnabled(boolean hidePatternPathEnabled) {
        Context context = this.context;
        boolean hasSetHidePatternPathEnabled;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetHidePatternPathEnabled = false;
        } else {
            editor.putBoolean("hide_pattern_path_enabled", hidePatternPathEnabled);
            editor.apply();
            hasSetHidePatternPathEnabled = true;
        }

        if (hasSetHidePatternPathEnabled) {
            ConfigChangeController.notifyConfigChanged(9, context);
        }
    }

    public void setRandomPasswordKeyboardEnabled(boolean randomPasswordKeyboardEnabled) {
        Context context = this.context;
        boolean hasSetRandomPasswordKeyboardEnabled;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetRandomPasswordKeyboardEnabled = false;
        } else {
            editor.putBoolean("random_password_keyboard_enabled", randomPasswordKeyboardEnabled);
            editor.apply();
            hasSetRandomPasswordKeyboardEnabled = true;
        }
        if (hasSetRandomPasswordKeyboardEnabled) {
            ConfigChangeController.notifyConfigChanged(10, context);
        }
    }

    public void setBreakInAlertEnabled(boolean breakInAlertEnabled) {
        Context context = this.context;
        boolean hasSetBreakInAlertEnabled;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetBreakInAlertEnabled = false;
        } else {
            editor.putBoolean("break_in_alert_enabled", breakInAlertEnabled);
            editor.apply();
            hasSetBreakInAlertEnabled = true;
        }

        if (hasSetBreakInAlertEnabled) {
            ConfigChangeController.notifyConfigChanged(12, context);
        }
    }

    public void setDisguiseEnabled(boolean disguiseEnabled) {
        Context context = this.context;
        boolean hasSetDisguiseEnabled;
        SharedPreferences sp = this.context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            hasSetDisguiseEnabled = false;
        } else {
            editor.putBoolean("disguise_enabled", disguiseEnabled);
            editor.apply();
            hasSetDisguiseEnabled = true;
        }

        // The code is sent even when the stored value did not change, because the flag only
        // records whether an editor was obtained.
        if (hasSetDisguiseEnabled) {
            ConfigChangeController.notifyConfigChanged(13, context);
        }
    }
}
