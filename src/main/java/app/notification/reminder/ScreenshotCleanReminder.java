/*
 * Defines the screenshot-clean reminder, a repeating notification with a three-day interval. On
 * top of the base check, it waits until the app has been installed for at least one day. Its
 * on/off state is the shared photo-clean switch, and its last-shown time is kept under its own key
 * in "notification_reminder".
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import util.IoUtils;
import app.notification.AppPrefs;
import app.notification2.NotificationData;

import phone.master.clean.battery.antivirus.ora.R;

public final class ScreenshotCleanReminder extends IntervalReminder {
   public ScreenshotCleanReminder(Context context) {
      super(context);
   }

   @Override
   public boolean shouldRemind() {
      // The base check runs first and short-circuits. For example, an install 10 hours ago gives
      // 36,000,000 ms, which is below 86,400,000 (one day), so no reminder is shown even when the
      // base check passes.
      return super.shouldRemind() && System.currentTimeMillis() - IoUtils.getInstallTime(this.context) >= 86400000L;
   }

   @Override
   public int getNotificationId() {
      return 230407;
   }

   @Override
   public String getTypeName() {
      return "ScreenshotClean";
   }

   @Override
   public NotificationData buildContent() {
      NotificationData data = new NotificationData(this.context.getResources().getString(R.string.notification_title_screenshot_clean), this.context.getString(R.string.notification_desc_screenshot_clean));
      data.subtitle = this.context.getString(R.string.btn_notification_check);
      data.smallIconRes = R.drawable.keep_ic_notification_screenshot_clean;
      data.actionIconRes = R.drawable.keep_ic_notification_screenshot_clean_small;
      data.summary = "screenshot_clean";
      return data;
   }

   @Override
   public long getLastRemindTime() {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      return sp != null ? sp.getLong("last_remind_screenshot_clean", 0L) : 0L;
   }

   @Override
   public long getRemindInterval() {
      // 259,200,000 ms is 3 × 86,400,000, or three days; among these reminders only this one
      // overrides the interval.
      return 259200000L;
   }

   @Override
   public boolean isEnabled() {
      // SimilarPhotosReminder reads the same switch, so turning it off silences both reminders.
      return AppPrefs.isPhotoCleanRemindEnabled(this.context);
   }

   @Override
   public void saveRemindTime(long time) {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp == null ? null : sp.edit();
      if (editor != null) {
         // Must match the key read in getLastRemindTime, or the interval would never see a saved
         // time.
         editor.putLong("last_remind_screenshot_clean", time);
         editor.apply();
      }

   }
}
