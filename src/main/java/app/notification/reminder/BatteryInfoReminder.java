/*
 * Posts a battery status reminder whose title depends on the level passed in: 1 for a full charge,
 * 2 for draining, and no notification for any other value. It inherits the enable, install-age and
 * per-type interval checks from IntervalReminder and adds a fixed five-minute install check after
 * them. Its on/off switch and last remind time live in the "notification_reminder" preferences,
 * where a locally stored switch overrides the remote config default.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import app.notification2.NotificationData;
import util.IoUtils;
import config.RemoteConfig;

import phone.master.clean.battery.antivirus.ora.R;

/* 充电状况的提醒
* */
public final class BatteryInfoReminder extends IntervalReminder {
    /**
     * Status code chosen by the caller; only 1 and 2 produce content, as buildContent shows.
     */
    public final int level;

    public BatteryInfoReminder(final Context context, final int level) {
        super(context);
        this.level = level;
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            return false;
        }
        // 新用户安装5分钟内 不能提醒
        final long timeSinceInstalled = System.currentTimeMillis()
                - IoUtils.getFirstInstallTime(this.context);
        // Example: installed 4 minutes ago gives 240000 ms, below 300000, so false. This check
        // uses the fixed constant even when the remote install delay checked in super is shorter.
        return timeSinceInstalled >= FIVE_MINUTE_MILLS;
    }

    @Override
    public final int getNotificationId() {
        return 230613;
    }

    @Override
    public final String getTypeName() {
        return "BatteryInfo";
    }

    @Override
    public final NotificationData buildContent() {
        final String contentTitle;
        final String contentText = this.context.getResources().getString(
                R.string.battery_info_notification_comment_common);
        switch (this.level) {
            case 1:
                contentTitle = this.context.getResources().getString(
                        R.string.battery_info_notification_title_charging_full);
                break;
            case 2:
                contentTitle = this.context.getResources().getString(
                        R.string.battery_info_notification_title_draining);
                break;
            default:
                // Returning null makes sendNotification post nothing and return false, so
                // IntervalReminder saves no remind time and a later call can try again.
                return null;
        }

        final NotificationData data = new NotificationData(contentTitle, contentText);
        data.subtitle = this.context.getString(R.string.check);
        data.smallIconRes = R.drawable.keep_ic_notification_battery_info;
        data.actionIconRes = R.drawable.keep_ic_notification_battery_info_small;
        data.summary = "battery_info";
        return data;
    }

    @Override
    public final long getLastRemindTime() {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // A missing key gives 0, so the interval check in IntervalReminder treats a never-reminded
        // type as overdue.
        return preferences != null ? preferences.getLong("last_remind_battery_info", 0L) : 0;
    }

    @Override
    public final boolean isEnabled() {
        final boolean isEnableInConfig = RemoteConfig.getInstance().getBoolean("notify",  "IsBatteryNotificationEnabled", false);
        final SharedPreferences prefer = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // Once the local key has been written it wins; the remote flag only serves as the default
        // when it is absent.
        return prefer != null ? prefer.getBoolean("remind_battery_info_enabled", isEnableInConfig) :  isEnableInConfig;
    }

    @Override
    public final void saveRemindTime(final long remindTime) {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("last_remind_battery_info", remindTime);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so getLastRemindTime sees the new time straight away.
            editor.apply();
        }
    }

}
