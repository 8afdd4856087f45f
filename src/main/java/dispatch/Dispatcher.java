package dispatch;

/**
 * Hands events to callbacks.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    /** Hears one event. */
    public interface Callback {
        void onEvent();
    }
}
