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
}
