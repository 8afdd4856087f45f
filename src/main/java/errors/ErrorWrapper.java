package errors;

/**
 * Turns any error into one that can be thrown without a declaration.
 */
public final class ErrorWrapper {
    private ErrorWrapper() {
    }

    public static RuntimeException wrap(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
