package kotlin.jvm.internal;

import common.PreferenceStore;

/**
 * Shared holders of the project's own code.
 */
public final class i_2 {
    /**
     * The antivirus preferences ("antivirus").
     */
    public static final PreferenceStore j = new PreferenceStore("antivirus");

    /**
     * The side message of the Clean tab: 1 asks to turn notifications on while they are off, 0
     * offers Pro to a non-Pro user, -1 shows none. A message closed by the user stays away for
     * two days.
     */
    public static int o(android.content.Context context) {
        if (context == null) {
            return -1;
        }
        long now = System.currentTimeMillis();
        android.content.SharedPreferences prefs = context.getSharedPreferences("main", android.content.Context.MODE_PRIVATE);
        long notificationClosed = prefs.getLong("close_enable_notification_side_message_time", 0L);
        long premiumClosed = prefs.getLong("close_premium_side_message_time", 0L);
        boolean notificationsEnabled = androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!notificationsEnabled && !(now > notificationClosed && now - notificationClosed < 172800000L)) {
            return 1;
        }
        if (!app.core.LicenseStatusHandler.isPro(context) && !(now > premiumClosed && now - premiumClosed < 172800000L)) {
            return 0;
        }
        return -1;
    }
}
