/*
 * Holds the shared state for an authentication with the built-in fingerprint sensor: the
 * FingerprintManagerCompat, the listener and callback, the cancellation signal, key fields, and a
 * selfCancelling flag. FingerprintCallback reads that flag to ignore the error its own
 * cancellation produces.
 */
package fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import logging.Logger2;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/*
 * Holds the state for fingerprint authentication with the built-in fingerprint sensor.
 */
public final class FingerprintAuthenticator {
    public static final Logger2 log = new Logger2("BuiltInFingerprint");

    public final FingerprintManagerCompat fingerprintManager;

    public boolean selfCancelling = false;
    public FingerprintCallback callback;
    public CancellationSignal cancellationSignal;

    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;

    public FingerprintListener listener;

    public FingerprintAuthenticator(Context context) {
        fingerprintManager = FingerprintManagerCompat.from(context.getApplicationContext());
    }

}
