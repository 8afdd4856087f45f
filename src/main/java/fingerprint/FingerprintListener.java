package fingerprint;

/**
 * Fed only by FingerprintCallback, and never called while the authenticator has no listener set.
 */
public interface FingerprintListener {
    // for signaling that the fingerprint has been authenticated
    void onSuccess();

    // Will be called when a fingerprint is not recognized
    void onFailed();

    // 1 after a sensor lockout, 3 for other errors and help messages
    void onError(int errorNumberCode);
}
