/*
 * Job work handler: every queued intent, whatever it carries, makes ReminderManager send one
 * reminder notification.
 */
package ora.lib.main.service;

import app.notification.ReminderManager;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.core.BaseJobIntentService;

public class NotificationReminderJobIntentService extends BaseJobIntentService {

    public static final int JOB_ID = 0;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        ReminderManager.getInstance(this).sendRemindNotification();
    }
}
