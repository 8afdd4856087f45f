/*
 * A list of three localized time range labels, read from the given chart view's resources. They
 * are added in the order one minute, one hour, twenty-four hours.
 */
package app.battery.chart;

import java.util.ArrayList;

import ora.lib.battery.ui.view.BatteryChartCompositeView;

import phone.master.clean.battery.antivirus.ora.R;

public final class TimeRangeLabels extends ArrayList<String> {
    public TimeRangeLabels(BatteryChartCompositeView batteryChartCompositeView) {
        add(batteryChartCompositeView.getResources().getString(R.string.one_min));
        add(batteryChartCompositeView.getResources().getString(R.string.one_hour));
        add(batteryChartCompositeView.getResources().getString(R.string.twenty_four_hours));
    }
}
