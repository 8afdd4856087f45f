// Stand-in for a Firebase event-log reporter (not served here; renamed into this package): events handed to it are dropped.
package reporting;

public class EventReporter {
    public void log(event.EventRequest.Builder request, event.EventContext context) {
    }
}
