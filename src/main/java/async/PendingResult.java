package async;

/**
 * A result that arrives later: the callback gets the value, or the error when the work failed.
 */
public interface PendingResult {

    void whenComplete(Callback callback);

    interface Callback {
        void onComplete(Object value, Throwable error);
    }
}
