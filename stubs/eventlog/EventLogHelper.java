// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): its internal event logger; the code names the class only to ask the crash guard about it.
package eventlog;

public final class EventLogHelper {
    private EventLogHelper() {
    }
}
