package vc;

/**
 * Turns any Throwable into something that can be thrown unchecked.
 */
public final class b {
    private b() {
    }

    public static RuntimeException a(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
