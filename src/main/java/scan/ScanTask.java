package scan;

/**
 * A scanning task.
 */
public final class ScanTask {
    private ScanTask() {
    }

    /** Hears the scan's result. */
    public interface Listener {
        void onResult(boolean success);
    }
}
