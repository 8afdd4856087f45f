/*
 * Compound card that shows one battery metric with a subject line, two title/value/unit columns, a
 * line chart container and a three-way time-range segment control. Choosing a segment maps its
 * index to a record type on the chart container and redraws the chart. refreshRightValue reads the
 * BatteryStatsTracker average that matches the container's current content and record type, writes
 * it into the right column, and redraws as well. Only refreshRightValue updates the right value,
 * so a segment change alone leaves it unchanged until that method is called. The container holds
 * the content and record type; this view only forwards to it.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import logging.Logger2;

import battery.BatteryStatsTracker;

import ora.lib.networktraffic.ui.view.SegmentControl;

import phone.master.clean.battery.antivirus.ora.R;

import app.battery.chart.TimeRangeLabels;

public class BatteryChartCompositeView extends LinearLayout implements SegmentControl.OnSegmentSelectedListener {
    public static final Logger2 logger = new Logger2("BatteryChartCompositeView");

    public TextView subjectView;
    public TextView leftTitleView;
    public TextView leftValueView;
    public TextView leftUnitView;
    public TextView rightTitleView;
    public TextView rightValueView;
    public TextView rightUnitView;
    public BatteryInfoChartContainerView chartContainer;
    public SegmentControl segmentControl;

    public BatteryChartCompositeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflating with this as root attaches the layout's children to this LinearLayout, so
        // every lookup below finds children of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_battery_chart_composite, this);
        subjectView = view.findViewById(R.id.tv_subject);
        leftTitleView = view.findViewById(R.id.tv_title_1);
        leftValueView = view.findViewById(R.id.tv_value_1);
        leftUnitView = view.findViewById(R.id.tv_unit_1);
        rightTitleView = view.findViewById(R.id.tv_title_2);
        rightValueView = view.findViewById(R.id.tv_value_2);
        rightUnitView = view.findViewById(R.id.tv_unit_2);
        chartContainer = view.findViewById(R.id.v_chart_container);
        segmentControl = view.findViewById(R.id.v_segment_control);

        // The listener is attached before the segments are built, and the labels come from
        // TimeRangeLabels built on this view. The style passes six segment drawables, two text
        // colours and a trailing 0.
        segmentControl.setPadding(1f);
        segmentControl.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_control));
        segmentControl.setListener(this);
        segmentControl.setupSegments(new TimeRangeLabels(this), new SegmentControl.SegmentStyle(
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_selected),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_first),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_first_selected),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_last),
                ContextCompat.getDrawable(getContext(), R.drawable.bg_battery_segment_btn_last_selected),
                ContextCompat.getColor(getContext(), R.color.text_light),
                ContextCompat.getColor(getContext(), R.color.text_main),
                0
        ), 1f);

    }

    public void setSubject(String text) {
        subjectView.setText(text);
    }

    /**
     * Sets the content type on the container. Only CONTENT_TEMP hides the segment control, and
     * nothing here shows it again, so a later call with CONTENT_SPEED leaves it hidden. With the
     * control hidden, temperature keeps the container's current record type, which starts as
     * CHART_SHORT_TERM.
     */
    public void setLineChartContent(int type) {
        chartContainer.setContentType(type);
        if (type == BatteryInfoChartContainerView.CONTENT_TEMP) {
            segmentControl.setVisibility(View.GONE);
        }
    }

    public void setLeftTitle(String text) {
        leftTitleView.setText(text);
    }

    public void setLeftValue(String text) {
        leftValueView.setText(text);
    }

    public void setLeftUnit(String text) {
        leftUnitView.setText(text);
    }

    public void setRightTitle(String text) {
        rightTitleView.setText(text);
    }

    public void setRightValue(String text) {
        rightValueView.setText(text);
    }

    public void setRightUnit(String text) {
        rightUnitView.setText(text);
    }

    @Override
    public final void onSegmentSelected(int index) {
        logger.debug("onSegmentSelected " + index);
        // The indices 0, 1 and 2 match the record-type constants. Any other index leaves the
        // record type as it was, but the chart is still redrawn.
        switch (index) {
            case 0: {
                chartContainer.setRecordType(BatteryInfoChartContainerView.CHART_SHORT_TERM);
                break;
            }
            case 1: {
                chartContainer.setRecordType(BatteryInfoChartContainerView.CHART_MID_TERM);
                break;
            }
            case 2: {
                chartContainer.setRecordType(BatteryInfoChartContainerView.CHART_LONG_TERM);
                break;
            }
        }

        chartContainer.refreshChart();
    }

    /**
     * Picks the tracker average from the content type (current or temperature) and the record type
     * (minute, hour or day average). A record type outside 0-2 throws IllegalArgumentException.
     * Any other content type skips the value and only redraws the chart.
     */
    public final void refreshRightValue() {
        int index = chartContainer.getRecordType();

        switch (chartContainer.getContentType()) {
            case BatteryInfoChartContainerView.CONTENT_SPEED: {
                BatteryStatsTracker statsTracker = BatteryStatsTracker.getInstance();
                float value;
                switch (index) {
                    case BatteryInfoChartContainerView.CHART_SHORT_TERM: {
                        value = statsTracker.minuteAvgCurrent;
                        break;
                    }
                    case BatteryInfoChartContainerView.CHART_MID_TERM: {
                        value = statsTracker.hourAvgCurrent;
                        break;
                    }
                    case BatteryInfoChartContainerView.CHART_LONG_TERM: {
                        value = statsTracker.dayAvgCurrent;
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException("Wrong record type");
                    }
                }
                // One decimal place in the default locale; for example, an hourly average of
                // 123.456 is shown as "123.5", and some locales show a comma instead of the dot.
                setRightValue(String.format("%.1f", Float.valueOf(value)));
                break;
            }
            case BatteryInfoChartContainerView.CONTENT_TEMP: {
                BatteryStatsTracker statsTracker = BatteryStatsTracker.getInstance();
                float value;
                switch (index) {
                    case BatteryInfoChartContainerView.CHART_SHORT_TERM: {
                        value = statsTracker.minuteAvgTemperature;
                        break;
                    }
                    case BatteryInfoChartContainerView.CHART_MID_TERM: {
                        value = statsTracker.hourAvgTemperature;
                        break;
                    }
                    case BatteryInfoChartContainerView.CHART_LONG_TERM: {
                        value = statsTracker.dayAvgTemperature;
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException("Wrong record type");
                    }
                }
                setRightValue(String.format("%.1f", Float.valueOf(value)));
                break;
            }
        }

        chartContainer.refreshChart();
    }
}
