package eh;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import diary.AppDiaryConfig;

import logging.Logger2;

import ora.lib.appdiary.receiver.AppDiaryNotificationReceiver;

/**
 * Schedules the app diary's daily report: an alarm at the report time of day that sends the
 * broadcast of AppDiaryNotificationReceiver.
 */
public final class DailyReportHelper {
    public static final Logger2 LOG = new Logger2("DailyReportHelper");
    public static final String ACTION_DAILY_REPORT = "phone.master.action.APP_DIARY_DAILY_REPORT";
    private static volatile DailyReportHelper instance;

    public final Context context;

    private DailyReportHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DailyReportHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DailyReportHelper.class) {
                if (instance == null) {
                    instance = new DailyReportHelper(context);
                }
            }
        }
        return instance;
    }

    private PendingIntent getReportIntent() {
        Intent intent = new Intent(context, AppDiaryNotificationReceiver.class).setAction(ACTION_DAILY_REPORT);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The next time the report is due: today at the report time, or tomorrow when that has passed.
     */
    public long getNextReportTime(long now) {
        String[] parts = AppDiaryConfig.getReportTime(context).split(":");
        int hour = 21;
        int minute = 0;
        try {
            hour = Integer.parseInt(parts[0].trim());
            minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
        } catch (NumberFormatException e) {
            LOG.error("Bad daily report time", e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis();
    }

    public void scheduleReport() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        long triggerAt = getNextReportTime(System.currentTimeMillis());
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, getReportIntent());
        LOG.debug("Daily report scheduled at " + triggerAt);
    }

    public void cancelReport() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(getReportIntent());
        }
    }
}
