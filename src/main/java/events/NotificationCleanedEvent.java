package events;

/**
 * The list of cleaned notifications was emptied by Clean all.
 */
public final class NotificationCleanedEvent {
}
