/*
 * Defines the recent-apps reminder, a repeating notification built on IntervalReminder. Whether it
 * is on comes from a local flag that falls back to a remote-config value. Its last-shown time is
 * read and written under its own key in the shared "notification_reminder" preferences, next to
 * the keys of the other reminders, so each type keeps its own timing.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import config.RemoteConfig;
import app.notification2.NotificationData;

import phone.master.clean.battery.antivirus.ora.R;

public final class RecentAppReminder extends IntervalReminder {
   public RecentAppReminder(Context context) {
      super(context);
   }

   @Override
   public int getNotificationId() {
      return 230408;
   }

   @Override
   public String getTypeName() {
      return "RecentApp";
   }

   @Override
   public NotificationData buildContent() {
      // The description is left empty, so only the title, the view label as subtitle and the two
      // icons make up the visible content.
      NotificationData data = new NotificationData(this.context.getString(R.string.notification_check_manage_recent_apps_title), "");
      data.subtitle = this.context.getString(R.string.view);
      data.smallIconRes = R.drawable.keep_ic_notification_recent_apps;
      data.actionIconRes = R.drawable.keep_ic_notification_recent_apps_small;
      // The summary is a fixed tag for this type; each reminder sets a different one, such as
      // screenshot_clean or wifi_security.
      data.summary = "recent_apps";
      return data;
   }

   @Override
   public long getLastRemindTime() {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      // A reminder that was never shown reads as 0, the epoch, so the time since the last reminder
      // starts out as large as it can be.
      return sp != null ? sp.getLong("last_remind_recent_apps", 0L) : 0L;
   }

   @Override
   public boolean isEnabled() {
      boolean remindRecentAppsEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsRecentAppsNotificationEnabled", false);
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      // A locally stored flag wins; the remote value, which defaults to false, applies only while
      // the key is absent.
      return sp != null ? sp.getBoolean("remind_recent_apps_enabled", remindRecentAppsEnabled) : remindRecentAppsEnabled;
   }

   @Override
   public void saveRemindTime(long time) {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      // apply() updates the in-memory preferences at once and writes to disk later, so a following
      // getLastRemindTime already sees the new time.
      SharedPreferences.Editor editor = sp == null ? null : sp.edit();
      if (editor != null) {
         editor.putLong("last_remind_recent_apps", time);
         editor.apply();
      }

   }
}
