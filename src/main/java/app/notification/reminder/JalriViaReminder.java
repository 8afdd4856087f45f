/*
 * Suggests compressing photos to save space, under IntervalReminder's enable, install-age and
 * interval checks plus a one-day gap since the last compression. The last compression time is read
 * from the "photo_compressor" preferences; the remind time is kept in "notification_reminder" and
 * the switch is read through AppPrefs.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.notification.AppPrefs;
import app.notification2.NotificationData;
import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

public final class JalriViaReminder extends IntervalReminder {
    public static final Logger2 logger = new Logger2("PhotoCompressorNotificationRemindItem");

    public JalriViaReminder(final Context context) {
        super(context);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            logger.debug("Shouldn't remind because of min remind interval of the remind of photo compress.");
            return false;
        }
        // 本次提醒和最后一次压缩 至少要间隔 一天。
        final long currentTime = System.currentTimeMillis();
        final SharedPreferences preferences = this.context.getSharedPreferences("photo_compressor", Context.MODE_PRIVATE);
        final long lastScanTime = (preferences == null ? 0L : preferences.getLong("current_last_photo_compress_time", 0L));
        final long timeIntervalSinceLastEnter = currentTime - lastScanTime;
        // Same rule as the big files reminder: a compression 2 hours ago (7200000 ms) blocks the
        // reminder, while no stored time (0) or a time ahead of the clock lets it through.
        if (timeIntervalSinceLastEnter > 0 && timeIntervalSinceLastEnter < ONE_DAY_MS) {
            logger.debug("Shouldn't remind because of min clean interval of the last compress time.");
            return false;
        }
        return true;
    }

    @Override
    public final int getNotificationId() {
        return 230410;
    }

    @Override
    public final String getTypeName() {
        return "JalriVia";
    }

    @Override
    public final NotificationData buildContent() {
        // The body text is empty; only the title and the try button label carry text.
        final NotificationData data = new NotificationData(this.context.getString(R.string.compress_photos_to_save_space), "");
        data.subtitle = this.context.getString(R.string.th_try);
        data.smallIconRes = R.drawable.keep_ic_notification_photo_compressor;
        data.actionIconRes = R.drawable.keep_ic_notification_photo_compressor_small;
        data.summary = "photo_compress";
        return data;
    }

    @Override
    public final long getLastRemindTime() {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return preferences != null ?  preferences.getLong("last_remind_photo_compressor", 0) : 0;
    }

    @Override
    public final boolean isEnabled() {
        return AppPrefs.isJalriViaReminderEnabled(this.context);
    }

    @Override
    public final void saveRemindTime(final long remindTime) {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            // This key must match the one in getLastRemindTime, or every check would read 0 and
            // the interval would never hold.
            editor.putLong("last_remind_photo_compressor", remindTime);
            editor.apply();
        }
    }
}
