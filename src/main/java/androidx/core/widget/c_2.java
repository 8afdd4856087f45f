package androidx.core.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;

/**
 * Small shared helpers of the widget screens.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * Asks the launcher to pin the widget; the callback broadcast is sent once it is placed.
     * Returns false where pinning is not supported.
     */
    public static boolean o(AppWidgetManager appWidgetManager, ComponentName provider, PendingIntent successCallback) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        return appWidgetManager.requestPinAppWidget(provider, null, successCallback);
    }

    /**
     * The channel "toolbar" of the ongoing toolbar notification (API 26+).
     */
    public static android.app.NotificationChannel b(String name) {
        return new android.app.NotificationChannel("toolbar", name, android.app.NotificationManager.IMPORTANCE_HIGH);
    }
}
