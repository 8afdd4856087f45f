/*
 * Defines the Wi-Fi security scan reminder, a repeating notification. Beyond the base interval
 * check, it needs a connected Wi-Fi network to be active and the app to have been installed for at
 * least one day. Its on/off state is a local flag that falls back to remote config, and its
 * last-shown time is kept under its own key in "notification_reminder".
 */
package app.notification.reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import util.IoUtils;
import config.RemoteConfig;
import app.notification2.NotificationData;

import phone.master.clean.battery.antivirus.ora.R;

public final class WifiSecurityReminder extends IntervalReminder {
   public WifiSecurityReminder(Context context) {
      super(context);
   }

   @Override
   public boolean shouldRemind() {
      // The base check runs first, so the connectivity lookup happens only when it passes.
      if (!super.shouldRemind()) {
         return false;
      }
      // Only remind while the active network is a connected Wi-Fi network
      ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
      NetworkInfo networkInfo;
      // getActiveNetworkInfo is null when there is no active network. Type 1 is
      // ConnectivityManager.TYPE_WIFI, so mobile data fails even when connected, and a Wi-Fi
      // network that is only connecting also fails.
      boolean wifiConnected = connectivityManager != null && (networkInfo = connectivityManager.getActiveNetworkInfo()) != null
            && networkInfo.getType() == 1 && networkInfo.isConnected();
      // For example, an install 20 hours ago gives 72,000,000 ms, which is below 86,400,000, so
      // there is no reminder even on Wi-Fi.
      return wifiConnected && System.currentTimeMillis() - IoUtils.getInstallTime(this.context) >= 86400000L;
   }

   @Override
   public int getNotificationId() {
      return 230322;
   }

   @Override
   public String getTypeName() {
      return "WifiSecurityScan";
   }

   @Override
   public NotificationData buildContent() {
      // The scan-now text is the description, and the scan label is the subtitle.
      NotificationData data = new NotificationData(this.context.getString(R.string.notification_wifi_security_new_wifi_scan), this.context.getString(R.string.text_scan_now));
      data.subtitle = this.context.getString(R.string.scan);
      data.smallIconRes = R.drawable.keep_ic_notification_wifi_security_scan;
      data.actionIconRes = R.drawable.keep_ic_notification_wifi_security_scan_small;
      data.summary = "wifi_security";
      return data;
   }

   @Override
   public long getLastRemindTime() {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      return sp != null ? sp.getLong("last_remind_wifi_security_scan", 0L) : 0L;
   }

   @Override
   public boolean isEnabled() {
      boolean remindWifiSecurityScanEnabled = RemoteConfig.getInstance().getBoolean("notify", "IsWifiSecurityNotificationEnabled", false);
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      // The local "remind_wifi_security_scan_enabled" flag overrides the remote default, which is
      // false.
      return sp != null ? sp.getBoolean("remind_wifi_security_scan_enabled", remindWifiSecurityScanEnabled) : remindWifiSecurityScanEnabled;
   }

   @Override
   public void saveRemindTime(long time) {
      SharedPreferences sp = this.context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp == null ? null : sp.edit();
      if (editor != null) {
         // Same key as getLastRemindTime.
         editor.putLong("last_remind_wifi_security_scan", time);
         editor.apply();
      }

   }
}
