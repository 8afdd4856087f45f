/*
 * Receives FingerprintManagerCompat authentication events and forwards them to the listener held
 * by its FingerprintAuthenticator, doing nothing when no listener is set. An error that arrives
 * while selfCancelling is set is treated as the result of a local cancel: it is logged, the flag
 * is cleared and the listener is not told.
 */
package fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {
    public final FingerprintAuthenticator authenticator;

    public FingerprintCallback(FingerprintAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void onAuthenticationError(final int errMsgId, final CharSequence errString) {
        FingerprintAuthenticator.log.d("Fingerprint onAuthenticationError, errMsgId: " + errMsgId + ", " +
                "errString: " +
                errString, null);

        FingerprintAuthenticator authenticator = this.authenticator;
        if (authenticator.selfCancelling) {
            FingerprintAuthenticator.log.logMessage("Self cancel");
            // Clearing the flag here means only the next error is swallowed; later errors reach
            // the listener again unless the flag is set anew.
            authenticator.selfCancelling = false;
            return;
        }

        final FingerprintListener listener = authenticator.listener;
        if (listener != null) {
            // Lockout gets its own code, so the listener can tell it apart from all other error
            // ids, which share one code.
            if (errMsgId == /* FINGERPRINT_ERROR_LOCKOUT */7) {
                listener.onError(1);
            } else {
                listener.onError(3);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        FingerprintListener listener = authenticator.listener;
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onAuthenticationHelp(final int helpMsgId, final CharSequence helpString) {
        FingerprintAuthenticator.log.d("Fingerprint onAuthenticationHelp, helpMsgId: " + helpMsgId +
                ", helpString: " + helpString, null);

        FingerprintListener listener = authenticator.listener;
        if (listener != null) {
            // Help events report a condition the user can correct, yet they reach the listener
            // through onError with the same code as general errors.
            listener.onError(3);
        }
    }

    @Override
    public void onAuthenticationSucceeded(
            final FingerprintManagerCompat.AuthenticationResult result) {
        FingerprintListener listener = authenticator.listener;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
