/*
 * Shows a Christmas discount notification to users who are not pro, gated only by a remote config
 * flag. It extends NotificationReminder directly, so no remind time is stored and no interval
 * applies: each remindIfNeeded call that passes shouldRemind posts again, replacing the earlier
 * notification with the same id.
 */
package app.notification.reminder;

import android.content.Context;

import app.notification2.NotificationData;
import config.RemoteConfig;
import app.core.LicenseStatusHandler;

import phone.master.clean.battery.antivirus.ora.R;

public final class ChristmasSaleReminder extends NotificationReminder {

    public ChristmasSaleReminder(final Context context) {
        // true: the previous notification with this id is cancelled before each post.
        super(context, true);
    }

    @Override
    public final boolean shouldRemind() {
        if(!this.isEnabled()){
            return false;
        }
        // 购买了 就不再提醒。
        boolean shouldRemind = !LicenseStatusHandler.isPro(this.context);
        if(shouldRemind){
            shouldRemind = RemoteConfig.getInstance().getBoolean("notify","IsChristmasSaleNotificationEnabled",false);
        }
        return shouldRemind;
    }

    @Override
    public final int getNotificationId() {
        return 220509;
    }

    @Override
    public final String getTypeName() {
        return "ChristmasSale";
    }

    @Override
    public final NotificationData buildContent() {
        final NotificationData data = new NotificationData(
                this.context.getResources().getString(R.string.text_merry_christmas),
                this.context.getResources().getString(R.string.desc_christmas_discount)
        );
        data.subtitle = "";
        data.smallIconRes = R.drawable.keep_ic_notification_christmas_sale;
        data.actionIconRes = R.drawable.keep_ic_notification_christmas_sale_small;
        data.summary = "christmas_sale";

        return data;
    }

    @Override
    public final boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean( "notify", "IsChristmasSaleNotificationEnabled", false);
    }
}
