package reminderconfig;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.indexing.DispatchRunnable;

import delegate.ReminderAlarmReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

/**
 * Schedules the feature reminders: one check when the app starts (off the main thread) and then
 * one every CHECK_INTERVAL through an alarm and the reminder job. ReminderManager keeps its own
 * interval between two reminders (remote "NotificationRemindInterval", 2 h by default).
 */
public final class ReminderConfig {
    public static final Logger2 LOGGER = new Logger2("ReminderConfig");
    public static final long CHECK_INTERVAL = 30 * 60 * 1000L;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReminderConfig() {
    }

    public static void schedule(Context context) {
        Context appContext = context.getApplicationContext();
        LOGGER.debug("schedule reminders");
        executor.execute(new DispatchRunnable(appContext, 17));
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent alarm = PendingIntent.getBroadcast(appContext, 0,
                new Intent(appContext, ReminderAlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + CHECK_INTERVAL, CHECK_INTERVAL, alarm);
    }
}
