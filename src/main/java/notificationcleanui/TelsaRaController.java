package notificationcleanui;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import logging.Logger2;

import telsara.TelsaRaManager;

/**
 * Runs notification clean over the status bar when the notification listener connects: the
 * notifications already shown by apps to clean are handled like newly posted ones.
 */
public final class TelsaRaController {
    public static final Logger2 logger = Logger2.forClass(TelsaRaController.class);

    private TelsaRaController() {
    }

    /**
     * Returns how many notifications were cleaned.
     */
    public static int cleanActiveNotifications(NotificationListenerService service) {
        TelsaRaManager manager = TelsaRaManager.getInstance(service);
        if (!manager.isTelsaRaEnabled()) {
            return 0;
        }
        StatusBarNotification[] active;
        try {
            active = service.getActiveNotifications();
        } catch (Exception e) {
            // Thrown when the listener is not (or no longer) bound.
            logger.error("Fail to get active notifications", e);
            return 0;
        }
        int cleaned = 0;
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                if (manager.handlePostedNotification(service, sbn)) {
                    cleaned++;
                }
            }
        }
        logger.debug("Cleaned active notifications: " + cleaned);
        return cleaned;
    }
}
