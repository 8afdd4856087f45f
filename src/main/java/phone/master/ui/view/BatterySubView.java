/*
 * Inflates the battery sub panel and keeps its current and temperature text views, along with
 * their two BatterySubChartContainer charts, for callers to update.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

public class BatterySubView extends FrameLayout {
    public static final Logger2 LOG = new Logger2("BatterySubView");

    public TextView currentText;
    public BatterySubChartContainer currentChart;

    public TextView temperatureText;
    public TextView temperatureUnitText;
    public BatterySubChartContainer temperatureChart;

    public BatterySubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
        View root = LayoutInflater.from(context).inflate(R.layout.view_battery_sub, this);

        currentText = root.findViewById(R.id.tv_current);

        currentChart = root.findViewById(R.id.chart_current);
        // The two charts share one class and differ only by the content type passed here: 0 for
        // the current chart and 1 for the temperature chart.
        currentChart.setContentType(0);

        temperatureText = root.findViewById(R.id.tv_temperature);
        temperatureUnitText = root.findViewById(R.id.tv_temperature_unit);

        temperatureChart = root.findViewById(R.id.chart_temperature);
        temperatureChart.setContentType(1);
    }
}
