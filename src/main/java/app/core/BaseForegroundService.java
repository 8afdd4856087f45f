/*
 * Service that, when started, puts the subclass-supplied service and then itself into the
 * foreground under the same notification id, each with an empty Notification. It then leaves the
 * foreground, removing its notification, and stops itself. Binding is refused and the service is
 * never restarted after being killed.
 */
package app.core;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public abstract class BaseForegroundService extends Service {

    public abstract int getNotificationId();

    public abstract Service getService();

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Service service = getService();
        // With no target service nothing is promoted and the service is not restarted.
        if (service == null) {
            return START_NOT_STICKY;
        }
        service.startForeground(getNotificationId(), new Notification.Builder(service).build());
        startForeground(getNotificationId(), new Notification.Builder(this).build());
        // Removes this service's foreground state and its notification before stopSelf ends it.
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
