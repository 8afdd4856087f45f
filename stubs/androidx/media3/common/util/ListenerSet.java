// Stand-in for AndroidX Media3's ListenerSet (media3-common, not served here): a working set of listeners that
// events are sent to.
package androidx.media3.common.util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public int size() {
        return listeners.size();
    }

    public void sendEvent(Event<T> event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }

    public interface Event<T> {
        void invoke(T listener);
    }

    /** Sends a queued event (with its flag) to every listener of a snapshot, as the code calls it (a). */
    @SuppressWarnings("unchecked")
    public static void a(java.util.concurrent.CopyOnWriteArraySet listeners, int eventFlag, Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, androidx.media3.common.FlagSet flags);
    }
}
