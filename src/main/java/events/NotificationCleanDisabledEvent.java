package events;

/**
 * Notification clean was switched off in its settings.
 */
public final class NotificationCleanDisabledEvent {
}
