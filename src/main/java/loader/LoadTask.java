package loader;

/**
 * A loading task.
 */
public final class LoadTask {
    private LoadTask() {
    }

    /** Hears when loading starts and stops. */
    public interface Listener {
        void onLoadingChanged(boolean isLoading);
    }
}
