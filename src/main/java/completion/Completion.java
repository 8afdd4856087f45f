package completion;

/**
 * A unit of work that tells its callback when it completed.
 */
public final class Completion {
    private Completion() {
    }

    /** Waits for a completion. */
    public interface Callback {
    }

    /** Hears that the work completed. */
    public interface Listener {
        void onComplete();
    }
}
