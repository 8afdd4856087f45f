// Stand-in for a Firebase event-log configuration (not served here; renamed into this package).
package event;

public class EventConfig {
}
