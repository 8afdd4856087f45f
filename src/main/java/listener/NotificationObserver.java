package listener;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Receives the callbacks of the app's notification listener service.
 */
public interface NotificationObserver {
    void attach(NotificationListenerService service);

    void detach(NotificationListenerService service);

    void connected(NotificationListenerService service);

    void disconnected(NotificationListenerService service);

    void posted(StatusBarNotification sbn);

    void removed();
}
