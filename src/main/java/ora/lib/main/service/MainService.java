/*
 * Service that can't be bound and publishes itself in a static field while alive. On Android N
 * (API 24) and older, each start command also starts MainHelperService, and START_STICKY asks the
 * system to recreate this service after it is killed.
 */
package ora.lib.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import logging.Logger2;

import app.util.AppUtils;

public class MainService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so anything reading it, such as MainHelperService,
     * must expect null.
     */
    public static MainService instance;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger2 logger = AppUtils.LOG;
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {

            Intent innerIntent = new Intent(this, MainHelperService.class);
            startService(innerIntent);

        }

        return START_STICKY;
    }
}
