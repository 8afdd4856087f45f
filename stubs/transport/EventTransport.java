// Stand-in for Firebase Performance (firebase-perf, not served here; renamed into this package): the transport of performance events. Performance data is not sent anywhere here, so a dispatched event is
// dropped.
package transport;

public final class EventTransport {
    public void dispatch(Object payload, Object appState) {
    }
}
