package app.ui.messages;

import android.service.notification.StatusBarNotification;

import logging.Logger2;

/**
 * Receives the notification changes that MessageCallback (kind 0) hands to the main thread.
 */
public interface NotificationListener {
    Logger2 logger = Logger2.forClass(NotificationListener.class);

    /** A notification was posted or removed. */
    void updateNotification(StatusBarNotification sbn);

    /** The shown notifications are to be read again. */
    void refreshNotifications();
}
