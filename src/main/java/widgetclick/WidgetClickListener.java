package widgetclick;

import android.view.View;

import analytics.AnalyticsManager;

import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;

import util.LogUtils;

/**
 * Click handler of the widget screen, by mode: 3 adds the battery info widget (pin request, or the
 * manual guide where the launcher cannot pin).
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public WidgetClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3: {
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                activity.requestPinWidget(() -> {
                    activity.addWidget(BatteryInfoWidgetProvider.class, "battery_info_widget");
                    LogUtils.logEvent("widget_type", "BatteryInfo", AnalyticsManager.getInstance(), "CLK_AddWidget");
                });
                break;
            }
        }
    }
}
