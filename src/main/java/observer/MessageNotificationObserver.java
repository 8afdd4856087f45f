package observer;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import listener.NotificationObserver;

import notificationcleanui.TelsaRaController;

import telsara.TelsaRaManager;

/**
 * Hands the notifications the listener service is told of to notification clean.
 */
public final class MessageNotificationObserver implements NotificationObserver {
    public NotificationListenerService service;

    @Override
    public final void attach(NotificationListenerService service) {
        this.service = service;
    }

    @Override
    public final void detach(NotificationListenerService service) {
        this.service = null;
    }

    @Override
    public final void connected(NotificationListenerService service) {
        TelsaRaController.cleanActiveNotifications(service);
    }

    @Override
    public final void disconnected(NotificationListenerService service) {
    }

    @Override
    public final void posted(StatusBarNotification sbn) {
        NotificationListenerService service = this.service;
        if (service != null) {
            TelsaRaManager.getInstance(service).handlePostedNotification(service, sbn);
        }
    }

    @Override
    public final void removed() {
    }
}
