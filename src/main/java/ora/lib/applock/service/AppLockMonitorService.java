package ora.lib.applock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import lockcontrol.LockEngine;
import logging.Logger2;
import ora.lib.applock.business.lockingscreen.LockingScreenManager;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * Foreground service that watches which app is in front (from the usage events) and covers a
 * locked app with the locking screen.
 */
public class AppLockMonitorService extends Service {
    public static final Logger2 logger = new Logger2("AppLockMonitorService");

    public static final String CHANNEL_ID = "app_lock";
    public static final int NOTIFICATION_ID = 20230917;
    public static final long CHECK_INTERVAL_MS = 300L;
    /**
     * How far back the usage events are read on each check.
     */
    public static final long EVENT_WINDOW_MS = 60 * 60 * 1000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public LockEngine engine;
    public String lastForegroundPackage;
    public boolean running;

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            checkForegroundApp();
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                engine.onScreenOff();
                lastForegroundPackage = null;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        engine = new LockEngine(this);
        startForeground(NOTIFICATION_ID, buildNotification());
        // Screen off is a system broadcast: it reaches a receiver that other apps can't send to.
        ContextCompat.registerReceiver(this, screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        running = true;
        handler.post(checkRunnable);
    }

    public Notification buildNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.title_app_lock), NotificationManager.IMPORTANCE_MIN));
        }
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, AppLockMainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.keep_ic_notification)
                .setContentTitle(getString(R.string.title_app_lock))
                .setContentText(getString(R.string.notification_app_lock_running))
                .setContentIntent(open)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ConfigChangeController.ACTION_CONFIG_CHANGED.equals(intent.getAction())) {
            logger.info("Config changed: " + intent.getIntExtra(ConfigChangeController.EXTRA_CHANGE_CODE, 0));
            engine.reload();
            if (!engine.enabled) {
                stopSelf();
            }
        }
        return START_STICKY;
    }

    /**
     * Finds the app most recently moved to the front and, when it changed, asks the engine
     * whether to lock it.
     */
    public void checkForegroundApp() {
        String packageName = findForegroundPackage();
        if (packageName == null || packageName.equals(lastForegroundPackage)) {
            return;
        }
        lastForegroundPackage = packageName;
        if (engine.onForegroundChanged(packageName)) {
            LockingScreenManager.showLockingScreen(this, packageName);
        }
    }

    public String findForegroundPackage() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - EVENT_WINDOW_MS, now);
        if (events == null) {
            return null;
        }
        String packageName = null;
        long latest = Long.MIN_VALUE;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && event.getTimeStamp() >= latest) {
                latest = event.getTimeStamp();
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // The helper brings the monitor back when the system drops it with the task.
        try {
            startService(new Intent(this, AppLockMonitorHelperService.class));
        } catch (RuntimeException e) {
            logger.error("Failed to start AppLockMonitorHelperService", e);
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(checkRunnable);
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
