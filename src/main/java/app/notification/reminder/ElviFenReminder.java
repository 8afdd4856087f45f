/*
 * Reminds the user to clean big files, at most once per configured interval and not within a day
 * of their last visit to the big files screen. It stacks its own check on
 * IntervalReminder.shouldRemind, reading the visit time stored under "big_files", and keeps its
 * own remind time in "notification_reminder".
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import app.notification.AppPrefs;
import app.notification2.NotificationData;
import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

public final class ElviFenReminder extends IntervalReminder {
    /**
     * The logger tag differs from the class name; log filters must use the tag as written.
     */
    public static final Logger2 logger = new Logger2("ElviFenNotificationRemindItem");

    public ElviFenReminder(final Context context) {
        super(context);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of ElviFen.");
            return false;
        }
        // 本次提醒和最后一次进入大文件页面 至少要间隔 一天。
        final long currentTime = System.currentTimeMillis();
        final SharedPreferences preferences = this.context.getSharedPreferences("big_files", Context.MODE_PRIVATE);
        final long lastScanTime = (preferences == null ? 0L : preferences.getLong("last_entered_big_files_time", 0L));
        final long timeIntervalSinceLastEnter = currentTime - lastScanTime;
        // Example: a visit 6 hours ago gives 21600000 ms, inside one day, so no reminder. A stored
        // 0 (never visited) gives a huge gap and allows it; a visit time ahead of the clock gives
        // a negative gap and also allows it.
        if (timeIntervalSinceLastEnter > 0 && timeIntervalSinceLastEnter < ONE_DAY_MS) {
            logger.debug("Shouldn't remind because of min clean interval of the last entered ElviFen.");
            return false;
        }
        return true;
    }

    @Override
    public final int getNotificationId() {
        return 230308;
    }

    @Override
    public final String getTypeName() {
        return "ElviFen";
    }

    @Override
    public final NotificationData buildContent() {
        final NotificationData data =  new NotificationData(
                Html.fromHtml(this.context.getResources().getString(R.string.notification_title_big_files)),
                this.context.getString(R.string.notification_desc_big_files));
        data.subtitle = this.context.getString(R.string.btn_notification_clean);
        data.smallIconRes = R.drawable.keep_img_notification_big_files_logo;
        data.actionIconRes = R.drawable.keep_ic_notification_big_files_small;
        data.summary = "big_files";
        return data;
    }

    @Override
    public final long getLastRemindTime() {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder",
                Context.MODE_PRIVATE);
        // 0 when unset makes the first reminder due as soon as the other checks pass.
        return preferences != null ? preferences.getLong("last_remind_big_files_time", 0L) : 0;
    }

    @Override
    public final boolean isEnabled() {
        // Shares its switch with MireRiaReminder; turning one off turns off both.
        return AppPrefs.isCleanReminderEnabled(this.context);
    }

    @Override
    public final void saveRemindTime(final long remindTime) {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            // Written by IntervalReminder.sendNotification only after a successful post.
            editor.putLong("last_remind_big_files_time", remindTime);
            editor.apply();
        }
    }
}
