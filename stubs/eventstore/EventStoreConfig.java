// Stand-in for the Firebase data transport's event store limits (not served here; renamed into this package).
package eventstore;

public final class EventStoreConfig {
    public int getMaxEvents() {
        return 200;
    }
}
