/*
 * Drives the estimated battery widget: logs analytics events under estimated_battery names when
 * the widget is enabled or disabled, and for each id in an update posts a BackgroundTaskRunnable
 * to the handler from MainThreadExecutor.
 */
package ora.lib.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import analytics.AnalyticsManager;

import app.callback2.BackgroundTaskRunnable;

import widget.MainThreadExecutor;

public class EstimatedBatteryWidgetProvider extends MainThreadExecutor {

    public static final int DEFAULT_VALUE;


    @Override
    public final String getWidgetName() {
        return "estimated_battery_widget";
    }

    @Override
    public final void onDisabled(Context context) {
        AnalyticsManager.getInstance().logEvent("disable_estimated_battery_widget" , null);
    }


    @Override
    public final void onEnabled(Context context) {
        AnalyticsManager.getInstance().logEvent("enable_estimated_battery_widget" , null);
    }

    @Override
    public final void onUpdate(Context context , AppWidgetManager manager , int[] appWidgetIds) {
        // Each runnable is given the context, manager, its own id and the constant 3; an empty id
        // array schedules nothing.
        for(int appWidgetId:appWidgetIds) {
            handler.get().post(new BackgroundTaskRunnable(context , manager , appWidgetId , 3));
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
