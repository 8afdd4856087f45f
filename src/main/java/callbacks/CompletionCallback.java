package callbacks;

/**
 * Hears that the user came back from a shown ad.
 */
public interface CompletionCallback {
    void onAdReturned();
}
