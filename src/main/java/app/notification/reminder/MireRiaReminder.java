/*
 * Reminds the user to clean junk, with a title that counts the days since the last clean. On top
 * of IntervalReminder's checks it waits a full day after install and a day after the last clean,
 * which it reads through AppPrefs; buildContent reads the same clean time to compute the day
 * count. Its switch is shared with the big files reminder.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import app.notification.AppPrefs;
import app.notification2.NotificationData;
import util.IoUtils;
import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

public final class MireRiaReminder extends IntervalReminder {
    public static final Logger2 logger = Logger2.forClass(MireRiaReminder.class);

    public MireRiaReminder(final Context context) {
        super(context);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of MireRia.");
            return false;
        }
        // 新安装的用户在一天内不提醒
        final long timeInstalled = System.currentTimeMillis() - IoUtils.getFirstInstallTime(this.context);
        // This day-long install wait is stricter than the remote install delay in super unless
        // that delay is set above one day.
        if (timeInstalled < ONE_DAY_MS) {
            logger.debug("Shouldn't remind because it is in 1 day after first install.");
            return false;
        }
        // 本次提醒和最后一次清理 至少要间隔 一天。
        final long timeIntervalSinceLastEnter = System.currentTimeMillis() - AppPrefs.getLastMireRiaTime(this.context);
        // A zero last clean time gives a large gap and passes; a clean time ahead of the clock
        // gives a negative gap and passes too.
        if (timeIntervalSinceLastEnter > 0 && timeIntervalSinceLastEnter < ONE_DAY_MS) {
            logger.debug("Shouldn't remind because of min clean interval of the last MireRia.");
            return false;
        }
        return true;
    }

    @Override
    public final int getNotificationId() {
        return 180813;
    }

    @Override
    public final String getTypeName() {
        return "MireRia";
    }

    @Override
    public final NotificationData buildContent() {
        final long now = System.currentTimeMillis();
        final long lastCleanTime = AppPrefs.getLastMireRiaTime(this.context);
        // Counts from install when no clean has been recorded. Example: a last clean 3.5 days ago
        // gives 302400000 / 86400000 = 3 days by integer division.
        final int noCleanningDays = (int) ((now - (lastCleanTime == 0 ? IoUtils.getFirstInstallTime(this.context) : lastCleanTime))
                / ONE_DAY_MS);
        // Less than a full day gives 0, which is shown as 1 so the text never says zero days;
        // dayNum both selects the plural form and fills in the number.
        final int dayNum = (noCleanningDays > 0 ? noCleanningDays : 1);
        final NotificationData data = new NotificationData(Html.fromHtml(
                this.context.getResources().getQuantityString(R.plurals.notification_title_need_clean, dayNum, dayNum)),
                this.context.getString(R.string.notification_desc_junk_clean));
        data.subtitle = this.context.getString(R.string.btn_notification_clean);
        data.smallIconRes = R.drawable.keep_img_notification_clean_logo;
        data.actionIconRes = R.drawable.keep_ic_notification_junk_clean_small;
        data.summary = "junk_clean";

        return data;
    }

    @Override
    public final long getLastRemindTime() {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder",
                Context.MODE_PRIVATE);
        // -1 when unset; now minus -1 still exceeds any positive interval, so the first reminder
        // is due.
        return preferences != null ? preferences.getLong("last_remind_junk_clean_time", -1) : -1;
    }

    @Override
    public final boolean isEnabled() {
        return AppPrefs.isCleanReminderEnabled(this.context);
    }

    @Override
    public final void saveRemindTime(final long remindTime) {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("last_remind_junk_clean_time", remindTime);
            editor.apply();
        }
    }
}
