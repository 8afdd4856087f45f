package delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import ora.lib.main.service.NotificationReminderJobIntentService;

/**
 * Woken by the reminder alarm: hands the reminder check to its job service.
 */
public final class ReminderAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        enqueueReminderWork(context);
    }

    public static void enqueueReminderWork(Context context) {
        JobIntentService.enqueueWork(context, NotificationReminderJobIntentService.class,
                NotificationReminderJobIntentService.JOB_ID,
                new Intent(context, NotificationReminderJobIntentService.class));
    }
}
