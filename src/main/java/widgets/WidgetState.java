package widgets;

import java.util.LinkedHashMap;
import java.util.Map;

import ora.lib.widget.provider.BatteryCurrentWidgetProvider;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import ora.lib.widget.provider.EstimatedBatteryWidgetProvider;

import widget.MainThreadExecutor;

/**
 * The widgets redrawn every minute (on TIME_TICK): the battery widgets, by provider class.
 */
public final class WidgetState {
    public static final Map<Class<? extends MainThreadExecutor>, MainThreadExecutor> widgetMap = new LinkedHashMap<>();

    static {
        widgetMap.put(BatteryInfoWidgetProvider.class, new BatteryInfoWidgetProvider());
        widgetMap.put(BatteryCurrentWidgetProvider.class, new BatteryCurrentWidgetProvider());
        widgetMap.put(EstimatedBatteryWidgetProvider.class, new EstimatedBatteryWidgetProvider());
    }
}
