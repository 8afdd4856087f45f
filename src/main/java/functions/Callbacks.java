package functions;

/**
 * Callbacks that tell their receiver something changed.
 */
public final class Callbacks {
    private Callbacks() {
    }

    public interface Receiver {
        void onChanged();
    }
}
