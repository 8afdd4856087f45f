// Stand-in for Firebase Messaging's client event (not served here; renamed into this package).
package events;

public class MessagingEvent {
}
