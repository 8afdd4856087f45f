package registry;

/**
 * A registry entry holding a cancellable callback.
 */
public class Entry {
    public final Callback callback;

    public Entry(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void cancel();
    }
}
