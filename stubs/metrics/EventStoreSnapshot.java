// Stand-in for the Firebase data transport's client metrics snapshot (not served here; renamed into this package) and its builder.
package metrics;

public class EventStoreSnapshot {
    public static class Builder {
    }
}
