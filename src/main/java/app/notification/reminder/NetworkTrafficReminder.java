/*
 * Suggests checking network traffic use, adding to IntervalReminder's checks a rule that no
 * reminder goes out within 24 hours after the last traffic scan. The scan time comes from the
 * "network_traffic" preferences, while the switch and remind time live in "notification_reminder",
 * where a stored switch overrides the remote config default.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import app.notification2.NotificationData;
import config.RemoteConfig;

import phone.master.clean.battery.antivirus.ora.R;

public final class NetworkTrafficReminder extends IntervalReminder{
    public NetworkTrafficReminder(final Context context) {
        super(context);
    }

    @Override
    public final boolean shouldRemind() {
        if (!super.shouldRemind()) {
            return false;
        }
        // 上次扫描后24小时内不提醒
        final long now = System.currentTimeMillis();
        final SharedPreferences preferences = this.context.getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
        final long lastScanTime = preferences == null ?  0:  preferences.getLong("last_network_traffic_scan_time",0);
        final long timeIntervalSinceLastScan = now - lastScanTime;

        // Reminds when the gap is zero or negative (scan time not behind the clock) or at least a
        // full day. Example: a scan 30 hours ago gives 108000000 ms, at least 86400000, so true;
        // no scan ever (0) gives the whole current time, well past a day.
        return timeIntervalSinceLastScan <= 0 || timeIntervalSinceLastScan >= ONE_DAY_MS;
    }

    @Override
    public final int getNotificationId() {
        return 230406;
    }

    @Override
    public final String getTypeName() {
        return "NetworkTraffic";
    }

    @Override
    public final NotificationData buildContent() {
        final NotificationData data = new NotificationData(
                Html.fromHtml(this.context.getResources().getString(
                        R.string.notification_title_network_traffic)),
                this.context.getString(R.string.notification_desc_network_traffic));
        data.subtitle = this.context.getString(R.string.btn_notification_check);
        data.smallIconRes = R.drawable.keep_img_notification_network_traffic_logo;
        data.actionIconRes = R.drawable.keep_ic_notification_network_traffic_small;
        data.summary = "network_traffic";
        return data;
    }

    @Override
    public final long getLastRemindTime() {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // 0 when unset makes the first reminder due once the other checks pass.
        return preferences != null ?  preferences.getLong("last_remind_network_traffic", 0) : 0;
    }

    @Override
    public final boolean isEnabled() {
        final boolean isEnableInConfig = RemoteConfig.getInstance().getBoolean("notify",  "IsNetworkTrafficNotificationEnabled", false);
        final SharedPreferences prefer = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // The remote flag is only the fallback; a switch stored under
        // "remind_network_traffic_enabled" decides once it exists.
        return prefer != null ? prefer.getBoolean("remind_network_traffic_enabled", isEnableInConfig) :  isEnableInConfig;
    }


    @Override
    public final void saveRemindTime(final long remindTime) {
        final SharedPreferences preferences = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putLong("last_remind_network_traffic",remindTime);
            editor.apply();
        }
    }
}
