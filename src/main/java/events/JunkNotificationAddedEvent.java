package events;

/**
 * A notification was cleaned away and added to the list of cleaned notifications.
 */
public final class JunkNotificationAddedEvent {
}
