package ora.lib.applock.business.lockingscreen;

import android.content.Context;
import android.content.SharedPreferences;

import baseui.BaseActivity;
import fingerprint.FingerprintListener;
import lockmanager.ManagerProvider;
import logging.Logger2;

/**
 * Base of the lock screens: while the screen is started and fingerprint unlock is on, it listens
 * for a finger and reports the outcome.
 */
public abstract class FingerprintActivity extends BaseActivity implements FingerprintListener {
    public static final Logger2 LOG = new Logger2("FingerprintActivity");

    public boolean fingerprintListening = false;

    public boolean isFingerprintUnlockEnabled() {
        SharedPreferences sp = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return sp != null && sp.getBoolean("fingerprint_unlock_enabled", false)
                && ManagerProvider.getInstance(this).isFingerprintAvailable();
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean enabled = isFingerprintUnlockEnabled();
        onFingerprintStateChanged(enabled);
        if (enabled) {
            ManagerProvider.getInstance(this).startFingerprint(this);
            fingerprintListening = true;
        }
    }

    @Override
    public void onStop() {
        if (fingerprintListening) {
            ManagerProvider.getInstance(this).stopFingerprint();
            fingerprintListening = false;
        }
        super.onStop();
    }

    @Override
    public void onSuccess() {
        LOG.info("Fingerprint recognized");
        onFingerprintUnlocked();
    }

    @Override
    public void onFailed() {
        onFingerprintFailed();
    }

    @Override
    public void onError(int errorNumberCode) {
        LOG.info("Fingerprint error " + errorNumberCode);
        // 1 is a sensor lockout: the finger can't be used for a while.
        if (errorNumberCode == 1) {
            fingerprintListening = false;
            onFingerprintStateChanged(false);
        }
    }

    /**
     * Shows or hides the fingerprint hint of the screen.
     */
    public abstract void onFingerprintStateChanged(boolean available);

    public abstract void onFingerprintUnlocked();

    public abstract void onFingerprintFailed();
}
