/*
 * Receives system notification-listener callbacks and passes each one on to a list of observers,
 * which onCreate fills with a single MessageNotificationObserver and attaches to this service.
 * Call order matters: observers are attached after super.onCreate and detached before
 * super.onDestroy, and they hear of a connection after the superclass handles it and of a
 * disconnection before it does. Posted notifications are forwarded with their
 * StatusBarNotification, while removals are forwarded with no argument.
 */
package ora.lib.main.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import observer.MessageNotificationObserver;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

import listener.NotificationObserver;

public class AppNotificationListenerService extends NotificationListenerService {
    /**
     * Raw list, so every element must be a NotificationObserver or the casts in the callbacks
     * throw ClassCastException. It stays null until onCreate runs.
     */
    public ArrayList listeners;

    static {
        Logger2.forClass(AppNotificationListenerService.class);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        listeners = new ArrayList<>();
        listeners.add(new MessageNotificationObserver());
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationObserver) it.next()).attach(this);
        }
    }

    @Override
    public final void onDestroy() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationObserver) it.next()).detach(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationObserver) it.next()).connected(this);
        }
    }

    @Override
    public final void onListenerDisconnected() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationObserver) it.next()).disconnected(this);
        }
        super.onListenerDisconnected();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationObserver) it.next()).posted(sbn);
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationObserver) it.next()).removed();
        }
    }
}
