// Stand-in for Firebase Performance (firebase-perf, not served here; renamed into this package): a performance event waiting for the transport, with the app state it was recorded in.
package transport;

public final class QueuedEvent {
    public final Object payload;
    public final Object state;

    public QueuedEvent(Object payload, Object state) {
        this.payload = payload;
        this.state = state;
    }
}
