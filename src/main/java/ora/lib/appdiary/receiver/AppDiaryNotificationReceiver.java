/*
 * A broadcast receiver that refreshes the app diary data and then runs the diary-or-virus-update
 * reminder check. It does this only when the intent is non-null and the daily report setting is
 * enabled; otherwise it returns early without touching either.
 */
package ora.lib.appdiary.receiver;

import app.notification.ReminderManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notification.reminder.DiaryOrVirusUpdateReminder;

import config.Sentinels;

import logging.Logger2;

import diary.AppDiaryController;

public class AppDiaryNotificationReceiver extends BroadcastReceiver {
    public static final Logger2 LOG = new Logger2("AppDiaryNotificationReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        LOG.debug("==> onReceive");
        if (!Sentinels.isDailyReportEnabled(context)) {
            LOG.debug("daily report not enabled");
            return;
        }
        AppDiaryController.getInstance(context).refreshData();
        ReminderManager reminderManager = ReminderManager.getInstance(context);
        // The reminder is built from the context held by the ReminderManager singleton, not from
        // the context passed to onReceive.
        new DiaryOrVirusUpdateReminder(reminderManager.context, 0).remindIfNeeded();
    }
}
