// Stand-in for a Firebase event-log context (not served here; renamed into this package).
package event;

public class EventContext {
}
