package lockmanager;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.os.CancellationSignal;

import fingerprint.FingerprintAuthenticator;
import fingerprint.FingerprintCallback;
import fingerprint.FingerprintListener;

/**
 * Holds the one FingerprintAuthenticator of the app and runs fingerprint authentication for the
 * lock screens.
 */
public final class ManagerProvider {
    @SuppressLint("StaticFieldLeak")
    public static volatile ManagerProvider instance;

    public final FingerprintAuthenticator fingerprintAuthenticator;

    public ManagerProvider(Context context) {
        fingerprintAuthenticator = new FingerprintAuthenticator(context);
    }

    public static ManagerProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ManagerProvider.class) {
                if (instance == null) {
                    instance = new ManagerProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * True when the device has a fingerprint sensor with at least one enrolled finger.
     */
    public boolean isFingerprintAvailable() {
        try {
            return fingerprintAuthenticator.fingerprintManager.isHardwareDetected()
                    && fingerprintAuthenticator.fingerprintManager.hasEnrolledFingerprints();
        } catch (Exception e) {
            FingerprintAuthenticator.log.d(null, e);
            return false;
        }
    }

    /**
     * Starts listening for a finger; results go to the listener until stopFingerprint.
     */
    public void startFingerprint(FingerprintListener listener) {
        FingerprintAuthenticator authenticator = fingerprintAuthenticator;
        stopFingerprint();
        authenticator.listener = listener;
        authenticator.callback = new FingerprintCallback(authenticator);
        authenticator.cancellationSignal = new CancellationSignal();
        authenticator.fingerprintManager.authenticate(null, 0, authenticator.cancellationSignal,
                authenticator.callback, null);
    }

    public void stopFingerprint() {
        FingerprintAuthenticator authenticator = fingerprintAuthenticator;
        authenticator.listener = null;
        CancellationSignal signal = authenticator.cancellationSignal;
        if (signal != null && !signal.isCanceled()) {
            authenticator.selfCancelling = true;
            signal.cancel();
        }
        authenticator.cancellationSignal = null;
    }
}
