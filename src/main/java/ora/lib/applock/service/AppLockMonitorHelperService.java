package ora.lib.applock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import applock.AppLockManager;

/**
 * Starts AppLockMonitorService again (when app lock is on) and stops itself.
 */
public class AppLockMonitorHelperService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLockManager manager = AppLockManager.getInstance(this);
        if (manager.isLockEnabled()) {
            manager.onEnabled();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
