package lc;

/**
 * Null-safe disposal of a subscription handle.
 */
public final class DisposableHelper {
    private DisposableHelper() {
    }

    public static boolean dispose(ic.b handle) {
        if (handle == null || handle == c_2.INSTANCE) {
            return false;
        }
        handle.dispose();
        return true;
    }
}
