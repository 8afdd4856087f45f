package business;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.lock.prefs.AppLockPrefs;
import crypto.HashUtil;
import logging.Logger2;

/**
 * Stores and checks the app lock secrets. Only salted hashes are kept: the PIN, the pattern and
 * the security answer are never stored as entered.
 */
public final class PinHelper {
    public static final Logger2 LOG = new Logger2("PinHelper");

    /**
     * Salt put in front of every lock secret and security answer before hashing.
     */
    public static final String SALT = "ora.applock.v1#";

    public static String hash(String secret) {
        return HashUtil.hash(SALT, secret);
    }

    /**
     * Saves a new PIN and makes PIN the lock type (2).
     */
    public static void savePin(Context context, String pin) {
        AppLockPrefs prefs = AppLockPrefs.getInstance(context);
        prefs.setPinCodeHash(hash(pin));
        prefs.setLockType(2);
    }

    /**
     * Saves a new pattern (its cell string) and makes pattern the lock type (1).
     */
    public static void savePassword(Context context, String pattern) {
        AppLockPrefs prefs = AppLockPrefs.getInstance(context);
        prefs.setPatternCodeHash(hash(pattern));
        prefs.setLockType(1);
    }

    /**
     * True when the entered secret hashes to the stored hash. A missing hash never matches.
     */
    public static boolean checkPassword(String input, String storedHash) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(storedHash)) {
            return false;
        }
        return storedHash.equals(hash(input));
    }

    public static boolean checkPin(Context context, String pin) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return checkPassword(pin, sp.getString("pin_code_hash", null));
    }

    public static boolean checkPattern(Context context, String pattern) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return checkPassword(pattern, sp.getString("pattern_code_hash", null));
    }

    /**
     * Compares a trimmed answer with the stored salted hash of the security answer.
     */
    public static boolean checkSecurityAnswer(Context context, String answer) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return answer != null && checkPassword(answer.trim(), sp.getString("encrypted_security_answer", null));
    }
}
