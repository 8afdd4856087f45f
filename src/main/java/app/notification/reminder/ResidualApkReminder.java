/*
 * Builds a one-off notification about a leftover APK file, drawing the archive's own icon as the
 * large icon when the file can be parsed. A small clean logo is used when no path is given, and a
 * placeholder bitmap is used when the path cannot be read. Building the content also has a side
 * effect: it records the path both in the notification extras and under "left_apk_path" in the
 * shared "notification_reminder" preferences. Whether the reminder is on follows the same
 * local-flag-over-remote-config rule as the other reminders.
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;

import config.RemoteConfig;
import app.notification2.NotificationData;

import phone.master.clean.battery.antivirus.ora.R;

public final class ResidualApkReminder extends NotificationReminder {
   /**
    * May be null or empty; buildContent then skips the icon lookup entirely.
    */
   public final String apkPath;
   public final CharSequence title;

   public ResidualApkReminder(Context context, String apkPath, Spanned spanned) {
      // Unlike SuspiciousAppReminder, this passes true to the base constructor.
      super(context, true);
      this.apkPath = apkPath;
      this.title = spanned;
   }

   @Override
   public int getNotificationId() {
      return 211109;
   }

   @Override
   public String getTypeName() {
      return "ResidualApk";
   }

   @Override
   public NotificationData buildContent() {
      NotificationData data = new NotificationData(this.title, "");
      data.subtitle = this.context.getString(R.string.clean);
      String apkPath = this.apkPath;
      // TextUtils.isEmpty covers both null and "", so either case gets the small logo and no large
      // icon.
      if (TextUtils.isEmpty(apkPath)) {
         data.smallIconRes = R.drawable.keep_img_notification_clean_logo;
      } else {
         Bitmap largeIconBitmap;
         PackageManager packageManager = this.context.getPackageManager();
         if (packageManager != null && apkPath != null) {
            // Returns null when the file is missing or is not a valid APK, which leads to the
            // placeholder below.
            PackageInfo info = packageManager.getPackageArchiveInfo(apkPath, 1);
            if (info != null) {
               // An archive that is not installed has no source paths set, so both are pointed at
               // the file; this lets getApplicationIcon load the icon resource from the APK
               // itself.
               info.applicationInfo.sourceDir = apkPath;
               info.applicationInfo.publicSourceDir = apkPath;
               Drawable icon = packageManager.getApplicationIcon(info.applicationInfo);
               // A BitmapDrawable already holds a bitmap; if that bitmap is null, the placeholder
               // is used instead.
               if (icon instanceof BitmapDrawable) {
                  largeIconBitmap = ((BitmapDrawable)icon).getBitmap();
                  if (largeIconBitmap == null) {
                     largeIconBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_vector_default_placeholder);
                  }
               } else {
                  // Any other drawable is rasterised at its intrinsic size, so a 192×192 icon
                  // yields a 192×192 ARGB_8888 bitmap, with the bounds set to fill the canvas
                  // before drawing.
                  largeIconBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                  Canvas canvas = new Canvas(largeIconBitmap);
                  icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                  icon.draw(canvas);
               }
            } else {
               largeIconBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_vector_default_placeholder);
            }
         } else {
            largeIconBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_vector_default_placeholder);
         }

         data.largeIcon = largeIconBitmap;
      }

      data.actionIconRes = R.drawable.keep_ic_notification_junk_clean_small;
      data.summary = "junk_clean";
      data.extras = new Bundle();
      // The path travels with the notification and is recorded, so a tap deletes this very file and no other.
      data.extras.putString("apk_path", this.apkPath);
      // The path is written on every build, so the most recent reminder's path replaces any
      // earlier one.
      this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).edit().putString("left_apk_path", this.apkPath).apply();
      return data;
   }

   @Override
   public boolean isEnabled() {
      // The local "remind_app_uninstall_enabled" flag overrides the remote default, which is
      // false.
      boolean remindAppUninstallEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsAppUninstallNotificationEnabled", false);
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      return sp != null ? sp.getBoolean("remind_app_uninstall_enabled", remindAppUninstallEnabled) : remindAppUninstallEnabled;
   }
}
