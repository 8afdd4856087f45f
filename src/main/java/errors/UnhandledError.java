package errors;

/**
 * Wraps an error that reached a stream with no error handler.
 */
public final class UnhandledError extends IllegalStateException {
    public UnhandledError(Throwable cause) {
        super("The exception was not handled due to missing onError handler in the subscribe() method call.", cause);
    }
}
