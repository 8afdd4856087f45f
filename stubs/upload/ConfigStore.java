// Stand-in for the Firebase data transport's uploader (not served here; renamed into this package). The app sends no transport events, so what it is asked to record is dropped.
package upload;

public class ConfigStore {
    public final Events eventStore = new Events();
    public final Metrics metricsStore = new Metrics();

    /** The event store side: events to record. */
    public static final class Events {
        public void recordEvents(Iterable<?> events) {
        }
    }

    /** The client health metrics side: dropped-event counts. */
    public static final class Metrics {
        public void recordDropped(long count, metrics.LogEventDropped.Reason reason, String logSource) {
        }
    }
}
