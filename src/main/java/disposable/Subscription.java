package disposable;

/**
 * Handle of a running subscription; dispose stops the delivery of further results.
 */
public interface Subscription {
    boolean isDisposed();

    void dispose();
}
