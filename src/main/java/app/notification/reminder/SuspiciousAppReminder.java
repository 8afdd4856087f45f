/*
 * Builds a one-off antivirus notification about an installed app, identified by its package name.
 * The title puts the app's name into a formatted HTML string. The large icon is a fixed antivirus
 * image, while the app's own icon, converted to a bitmap, is shown as the picture. The package
 * name travels in the extras. Whether the reminder is on follows the local-flag-over-remote-config
 * rule.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import config.RemoteConfig;
import app.notification2.NotificationData;
import app.system.PackageUtils;

import phone.master.clean.battery.antivirus.ora.R;

public final class SuspiciousAppReminder extends NotificationReminder {
   public final String packageName;

   public SuspiciousAppReminder(Context context, String packageName) {
      // Passes false to the base constructor, unlike ResidualApkReminder.
      super(context, false);
      this.packageName = packageName;
   }

   @Override
   public int getNotificationId() {
      return 220906;
   }

   @Override
   public String getTypeName() {
      return "SuspiciousApp";
   }

   @Override
   public NotificationData buildContent() {
      String appName = PackageUtils.getAppName(this.context, this.packageName);
      // The app name fills the format argument of the title string, and the result is parsed as
      // HTML.
      Spanned title = Html.fromHtml(this.context.getResources().getString(R.string.notification_title_app_installed, appName));
      String desc = this.context.getString(R.string.notification_desc_antivirus_app);
      NotificationData data = new NotificationData(title, desc);
      data.subtitle = this.context.getString(R.string.scan);
      Drawable drawable = null;
      PackageManager pm = this.context.getPackageManager();
      // The lookup throws when the package is not installed; the exception is logged and drawable
      // stays null for the conversion below.
      try {
         android.content.pm.PackageInfo info = pm.getPackageInfo(this.packageName, 0);
         drawable = info.applicationInfo.loadIcon(pm);
      } catch (Exception e) {
         PackageUtils.logger.error((String)null, e);
      }

      Bitmap icon = PackageUtils.drawableToBitmap(drawable);
      // The fixed antivirus image is the large icon; the app's own icon goes into picture instead.
      data.largeIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.keep_ic_notification_antivirus);
      data.picture = icon;
      data.actionIconRes = R.drawable.keep_ic_notification_antivirus_small;
      data.summary = "antivirus";
      data.extras = new Bundle();
      data.extras.putString("avsa://package_name", this.packageName);
      return data;
   }

   @Override
   public boolean isEnabled() {
      boolean remindAppInstallEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsAppInstallNotificationEnabled", false);
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      // The local "remind_app_install_enabled" flag overrides the remote default, which is false.
      return sp != null ? sp.getBoolean("remind_app_install_enabled", remindAppInstallEnabled) : remindAppInstallEnabled;
   }
}
