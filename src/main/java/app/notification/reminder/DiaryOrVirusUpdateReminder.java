/*
 * One class serving two reminders chosen by kind: 0 is the app diary notification and any other
 * value is the virus database update. kind picks the notification id, analytics type name, content
 * and enable switch together, so a kind-0 instance never reads the virus-update settings. With no
 * stored remind time, it posts whenever its switch is on and remindIfNeeded is called.
 */
package app.notification.reminder;

import android.content.Context;
import android.text.Html;

import app.notification2.NotificationData;
import config.RemoteConfig;
import diary.AppDiaryConfig;

import phone.master.clean.battery.antivirus.ora.R;

/*
    App日记和病毒数据库更新的提醒
* */
public final class DiaryOrVirusUpdateReminder extends NotificationReminder {
    /**
     * Only 0 is treated specially; every other value, negatives included, falls to the
     * virus-update branch.
     */
    public final int kind;

    public DiaryOrVirusUpdateReminder(final Context context, final int kind) {
        super(context, true);
        this.kind = kind;
    }

    @Override
    public final int getNotificationId() {
        switch (this.kind) {
            case 0: return 190307;
            default: return 191120;
        }
    }

    @Override
    public final String getTypeName() {
        switch (this.kind) {
            case 0: return "AppDiary";
            default: return "VirusDBUpdate";
        }
    }

    @Override
    public final NotificationData buildContent() {
        switch(this.kind){
            case 0: return buildNotificationDataForAppDiary();
            default: return buildNotificationDataForVirusUpdate();
        }
    }

    private NotificationData buildNotificationDataForVirusUpdate(){
        // The title comes from an HTML-formatted string resource, so fromHtml turns its markup
        // into styled text; the body text stays empty.
        NotificationData notificationData = new NotificationData(
                Html.fromHtml(this.context.getResources().getString(
                        R.string.text_notification_update_virus_pattern)),
                "");
        notificationData.subtitle = this.context.getResources().getString(R.string.update);
        notificationData.smallIconRes = R.drawable.keep_ic_notification_antivirus;
        notificationData.actionIconRes = R.drawable.keep_ic_notification_antivirus_small;
        notificationData.summary = "virus_db_update";
        return notificationData;
    }

    private NotificationData buildNotificationDataForAppDiary(){
        // Unlike the virus update, the diary notification carries a slogan as body text under the
        // HTML title.
        NotificationData notificationData = new NotificationData(
                Html.fromHtml(
                        this.context.getResources().getString(R.string.app_diary_notification_text)),
                this.context.getResources().getString(R.string.slogan_app_diary));
        notificationData.subtitle = this.context.getResources().getString(R.string.view);
        notificationData.smallIconRes = R.drawable.keep_ic_notification_app_diary;
        notificationData.actionIconRes = R.drawable.keep_ic_notification_app_diary_small;
        notificationData.summary = "app_diary";
        return notificationData;
    }

    @Override
    public final boolean isEnabled() {
        switch (this.kind) {
            // The diary reminder follows the diary feature's own setting rather than remote
            // config.
            case 0: return AppDiaryConfig.isNotificationEnabled(this.context);
            default: return RemoteConfig.getInstance().getBoolean("notify", "IsAntivirusPatternUpdateNotificationEnabled", false);
        }
    }

}
