/*
 * Drives the battery info widget by logging enable and disable events and by posting a b0_2
 * runnable for a widget id to the inherited handler, both on regular updates and when one widget's
 * options change.
 */
package ora.lib.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.applovin.exoplayer2.l.b0_2;

import analytics.AnalyticsManager;

import widget.MainThreadExecutor;

public class BatteryInfoWidgetProvider extends MainThreadExecutor {

    public static final int DEFAULT_VALUE;


    @Override
    public final String getWidgetName() {
        return "battery_info_widget";
    }


    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager manager, int appWidgetId, Bundle options) {
        // The superclass handles the options first; then the same runnable as in onUpdate is
        // posted, so an options change schedules the same work as an update, but only for this one
        // id.
        super.onAppWidgetOptionsChanged(context , manager , appWidgetId , options);
        handler.get().post(new b0_2(manager , appWidgetId , context , 3));
    }


    @Override
    public final void onDisabled(Context context) {
        AnalyticsManager.getInstance().logEvent("disable_battery_info_widget" , null);
    }

    @Override
    public final void onEnabled(Context context) {
        AnalyticsManager.getInstance().logEvent("enable_battery_info_widget" , null);
    }

    @Override
    public final void onUpdate(Context context , AppWidgetManager manager , int[] appWidgetIds) {
        // One post per id; an empty array schedules nothing.
        for(int appWidgetId:appWidgetIds) {
            handler.get().post(new b0_2(manager , appWidgetId , context , 3));
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
