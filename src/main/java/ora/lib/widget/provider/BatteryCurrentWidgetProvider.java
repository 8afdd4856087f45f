/*
 * Drives the battery current widget: it returns the widget identifier, logs an analytics event
 * when the widget is enabled or disabled, and on each update posts one runnable per widget id to
 * the handler held by MainThreadExecutor.
 */
package ora.lib.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import analytics.AnalyticsManager;

import androidx.media3.common.util.b;

import widget.MainThreadExecutor;

public class BatteryCurrentWidgetProvider extends MainThreadExecutor {

    public static final int DEFAULT_VALUE;


    @Override
    public final String getWidgetName() {
        return "battery_current_widget";
    }

    @Override
    public final void onDisabled(Context context) {
        AnalyticsManager.getInstance().logEvent("disable_battery_current_widget" , null);
    }

    @Override
    public final void onEnabled(Context context) {
        AnalyticsManager.getInstance().logEvent("enable_battery_current_widget" , null);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // An empty id array posts nothing; each id gets its own b runnable, built with the
        // context, manager, that id and the constant 2.
        for(int appWidgetId:appWidgetIds) {
            handler.get().post(new b(context , manager , appWidgetId , 2));
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
