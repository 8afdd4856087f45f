/*
 * Wraps an MPAndroidChart LineChart that fills this FrameLayout and plots battery current or
 * temperature history from BatteryStatsTracker. contentType chooses the metric and recordType
 * chooses the series (short, mid or long term); both are set from outside, and refreshChart then
 * redraws. refreshChart gets the series and picks a builder: series shorter than the slot count
 * are right-aligned and padded, longer ones are plotted as they are. setChartData then sets the
 * right-axis range, places a limit line and highlights the extremes. The builders write
 * maxValueIndex and minValueIndex, and setChartData reads them, so a build must come right before
 * each setChartData. The view also supplies the marker's unit string.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import logging.Logger2;

import util.IoUtils;

import j2.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import k2.j_2;

import l2.i_2;

import battery.BatteryStatsTracker;
import battery.BatteryFieldFunction;
import battery.ChargeInfoFunction;
import battery.RecordValueFunction;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

public class BatteryInfoChartContainerView extends FrameLayout implements BatteryInfoMarkerView.UnitProvider {

    /**
     * Record types double as the segment index in BatteryChartCompositeView and as the argument to
     * BatteryStatsTracker.getRecordValues.
     */
    public static final int CHART_SHORT_TERM = 0;
    public static final int CHART_MID_TERM = 1;
    public static final int CHART_LONG_TERM = 2;
    /**
     * CONTENT_SPEED uses the tracker's getRecordValues with the "mA" unit; CONTENT_TEMP uses the
     * stored temperature records with a ℃ or ℉ unit.
     */
    public static final int CONTENT_SPEED = 0;
    public static final int CONTENT_TEMP = 1;
    public static final Logger2 logger = new Logger2("BatteryInfoChartContainerView");
    public LineChart lineChart;
    public int contentType = CONTENT_SPEED;
    public int recordType = CHART_SHORT_TERM;
    /**
     * X slots of the first maximum and first minimum. The comparisons are strict, so on ties the
     * earliest slot wins; both are 0 after an empty build.
     */
    public int maxValueIndex = 0;
    public int minValueIndex = 0;

    public BatteryInfoChartContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public void setContentType(int type) {
        contentType = type;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int type) {
        recordType = type;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Installs a ChartRenderer for the right axis, built from the chart's view-port handler, the
     * given axis and the current renderer's f. It also stores a 5 dp dash and 5 dp gap path effect
     * on the axis.
     */
    private void setYAxisDashedLine(j_2 yAxis) {
        t2.h_2 viewPortHandler = lineChart.getViewPortHandler();
        s2.a_2 rightRenderer = lineChart.getRendererRightYAxis();
        ChartRenderer rightChartRenderer = new ChartRenderer(viewPortHandler, yAxis, rightRenderer.f);
        lineChart.setRendererRightYAxis(rightChartRenderer);

        float zeroLine = DensityUtils.dpToPx(5.0F);
        float dashLine = DensityUtils.dpToPx(5.0F);
        yAxis.u = new DashPathEffect(new float[]{zeroLine, dashLine}, 0);
    }

    /**
     * Negative values drop to a multiple of 100 that is 100 to 200 below them; casting to int and
     * dividing rounds toward zero first. For example, -250 gives -2, then -4, so -400, while -50
     * gives 0, then -2, so -200. Values of zero or more always give 0.
     */
    public float getLowerBound(float lowerValue) {
        if (lowerValue >= 0) {
            return 0;
        } else {
            return ((int) lowerValue / 100 - 2) * 100;
        }
    }

    /**
     * The mirror of getLowerBound: 250 gives 2 + 2, so 400, and 0.5 gives 0 + 2, so 200. Values of
     * zero or less give 0.
     */
    public float getUpperBound(float upperValue) {
        if (upperValue <= 0) {
            return 0;
        } else {
            return ((int) upperValue / 100 + 2) * 100;
        }
    }

    public void setChartData(i_2 lineData) {
        logger.debug("drawLineChart");

        // The two values read from the first data set set the right axis range through
        // getUpperBound and getLowerBound.
        float max = lineData.c(0).c();
        float min = lineData.c(0).i();

        k2.a_2 rightYAxis = lineChart.getAxisRight();
        rightYAxis.e(getUpperBound(max));
        float lowerBound = getLowerBound(min);
        rightYAxis.f(lowerBound);
        // Mark the lower bound of the axis with a limit line
        k2.g_2 limitLine = new k2.g_2(lowerBound);
        limitLine.h = ContextCompat.getColor(getContext(), R.color.border_medium);
        limitLine.g = t2.g_2.c(1.0F);

        // Clearing first keeps exactly one limit line on the axis, at the new lower bound, across
        // repeated refreshes.
        ArrayList list = rightYAxis.w;
        list.clear();
        list.add(limitLine);

        if (list.size() > 6) {
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }

        // The highlights below use the extreme indices from the most recent build, so data not
        // built by this view is marked at stale slots.
        lineChart.setData(lineData);

        // Highlight the highest and lowest points
        if (maxValueIndex == minValueIndex) {
            // Equal indices occur with a single point or a flat series: every equal value loses
            // the strict comparisons, so both stay on the first slot. One highlight is used then
            // instead of two at the same spot.
            c_2 chart = lineChart;
            if (chart.d.d() <= 0) {
                chart.i(null);
            } else {
                chart.i(new n2.c_2((float) maxValueIndex));
            }
        } else {
            n2.c_2[] valueHighlights = new n2.c_2[]{
                    new n2.c_2(maxValueIndex, 0),
                    new n2.c_2(minValueIndex, 0)
            };

            lineChart.A = valueHighlights;
            lineChart.setLastHighlighted(valueHighlights);
            lineChart.invalidate();
        }

        invalidate();
    }

    /**
     * Builds count slots: the values are right-aligned with slots 0 to diff-1 left empty, and a
     * parallel all-zero series covers every slot. For example, count 61 and 10 values give diff 51
     * and points at x 51 to 60, and the extreme indices are recorded as slot numbers. Elements
     * must be Float, and refreshChart calls this only when the list is shorter than count, so diff
     * is positive.
     */
    public i_2 buildFullChartData(int count, List sourceDataList) {
        List<Entry> valueList = new ArrayList<>();
        List<Entry> zeroList = new ArrayList<>();

        maxValueIndex = 0;
        minValueIndex = 0;
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        Entry maxEntry = null;
        Entry minEntry = null;
        for (int i = 0; i < count; i++) {
            zeroList.add(new Entry(true, i, 0));
        }

        // Missing leading points are padded so the data ends at the last slot
        int diff = count - sourceDataList.size();
        for (int i = diff; i < count; i++) {
            float value = (Float) sourceDataList.get(i - diff);
            Entry entry = new Entry(false, i, value);
            valueList.add(entry);
            if (maxValue < value) {
                maxValue = value;
                maxValueIndex = i;
                maxEntry = entry;
            }

            if (minValue > value) {
                minValue = value;
                minValueIndex = i;
                minEntry = entry;
            }
        }

        l2.j_2 lineDataSet = new l2.j_2(valueList, "");
        // One value gets its own setup, with the primary colour in D and J set. With two or more
        // values, the maximum and minimum entries get the circle drawable instead.
        if (valueList.size() == 1) {
            int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            if (lineDataSet.D == null) {
                lineDataSet.D = new ArrayList<>();
            }
            lineDataSet.D.clear();
            lineDataSet.D.add(color);
            lineDataSet.J = true;
        } else {
            lineDataSet.J = false;
            if (maxEntry != null) {
                maxEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
            }

            if (minEntry != null) {
                minEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
            }
        }
        // This styling is repeated in buildChartData; the two must change together so that padded
        // and full series look alike.
        lineDataSet.k = true;
        lineDataSet.C = 4;
        lineDataSet.q0(1.5F);
        lineDataSet.l0(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        lineDataSet.B = true;
        lineDataSet.y = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart,
                getContext().getTheme());
        lineDataSet.d = j_2.a_2.RIGHT;
        lineDataSet.j = false;
        lineDataSet.u = false;
        lineDataSet.v = false;

        // The zero series has an entry at every slot from 0 to count-1, so the data spans the full
        // range even when real values fill only the tail.
        l2.j_2 zeroDataSet = new l2.j_2(zeroList, "");
        zeroDataSet.j = false;
        zeroDataSet.n = false;
        return new i_2(lineDataSet, zeroDataSet);
    }

    /**
     * No padding: the points start at x 0. A list longer than the label count plots every point,
     * so 70 short-term points reach x 69, and the formatter labels that slot 61 - 69 - 1 = -9,
     * "-9s". An empty list leaves both entries null and both indices 0.
     */
    public i_2 buildChartData(List<Float> sourceDataList) {
        List<Entry> valueList = new ArrayList<>();
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        Entry maxEntry = null;
        Entry minEntry = null;
        maxValueIndex = 0;
        minValueIndex = 0;
        for (int i = 0; i < sourceDataList.size(); i++) {
            float value = sourceDataList.get(i);
            Entry entry = new Entry(false, i, value);
            valueList.add(entry);
            if (maxValue < value) {
                maxValue = value;
                maxValueIndex = i;
                maxEntry = entry;
            }

            if (minValue > value) {
                minValue = value;
                minValueIndex = i;
                minEntry = entry;
            }
        }

        if (maxEntry != null) {
            maxEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
        }

        if (minEntry != null) {
            minEntry.e = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
        }

        l2.j_2 lineDataSet = new l2.j_2(valueList, "");
        lineDataSet.J = false;
        lineDataSet.k = true;
        lineDataSet.C = 4;
        lineDataSet.q0(1.5F);
        lineDataSet.l0(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        lineDataSet.B = true;
        lineDataSet.y = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart,
                getContext().getTheme());
        lineDataSet.d = j_2.a_2.RIGHT;
        lineDataSet.j = false;
        lineDataSet.u = false;
        lineDataSet.v = false;
        return new i_2(lineDataSet);
    }

    public void initView(Context context) {
        logger.debug("initView");
        lineChart = new LineChart(context);

        // set Layout
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(lineChart, param);

        // recordType is read each time a label is drawn, so the labels follow the current record
        // type after a redraw. A label counts back from the newest slot: short-term x 0 gives 61 -
        // 0 - 1 = "60s" and x 60 gives "0s", while long-term x 0 gives "24h". An unknown record
        // type falls through to a bare number.
        m2.c_2 formatter = new m2.c_2() {
            @Override
            public final String a(float value) {
                BatteryStatsTracker.getInstance();
                int labelCount;
                if (recordType == CHART_SHORT_TERM || recordType == CHART_MID_TERM) {
                    labelCount = 61;
                } else if (recordType == CHART_LONG_TERM) {
                    labelCount = 25;
                } else {
                    labelCount = 0;
                }
                // Labels count back from the newest point
                int labelNum = labelCount - (int) value - 1;
                switch (recordType) {
                    case CHART_SHORT_TERM: {
                        return String.format("%ds", labelNum);
                    }
                    case CHART_MID_TERM: {
                        return String.format("%dmin", labelNum);
                    }
                    case CHART_LONG_TERM: {
                        return String.format("%dh", labelNum);
                    }
                }

                return String.valueOf(labelNum);
            }
        };

        k2.i_2 xAxis = lineChart.getXAxis();
        xAxis.G = 2;
        xAxis.f = formatter;
        xAxis.n = 7;
        xAxis.q = true;
        xAxis.e = ContextCompat.getColor(getContext(), R.color.text_light);
        xAxis.s = false;
        xAxis.h = t2.g_2.c(1.0F);
        xAxis.g = ContextCompat.getColor(getContext(), R.color.border_weak);
        xAxis.v = new DashPathEffect(new float[]{DensityUtils.dpToPx(5.0F),
                DensityUtils.dpToPx(5.0F)}, 0);

        j_2 rightYAxis = lineChart.getAxisRight();
        rightYAxis.e = ContextCompat.getColor(getContext(), R.color.text_light);
        rightYAxis.s = false;
        rightYAxis.h = t2.g_2.c(1.0F);
        rightYAxis.g = ContextCompat.getColor(getContext(), R.color.border_weak);
        rightYAxis.v = new DashPathEffect(new float[]{DensityUtils.dpToPx(5.0F),
                DensityUtils.dpToPx(5.0F)}, 0);

        lineChart.getAxisLeft().a = false;
        lineChart.getDescription().a = false;
        lineChart.getLegend().a = false;

        // With touch off, the only highlights are the ones setChartData places, and the marker
        // appears on those.
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setMaxVisibleValueCount(200);

        // The marker gets this view as its delegate, so its unit comes from getUnitString and
        // follows contentType.
        BatteryInfoMarkerView batteryMarkerView = new BatteryInfoMarkerView(getContext());
        batteryMarkerView.setDelegate(this);
        batteryMarkerView.setChartView(lineChart);
        lineChart.setMarker(batteryMarkerView);
    }

    /**
     * Gets the series for the current content and record type. An unknown content type, or a
     * temperature record type outside 0-2, leaves the list null and the method returns without
     * redrawing.
     */
    public final void refreshChart() {
        List sourceDataList = null;
        switch (contentType) {
            case CONTENT_SPEED: {
                sourceDataList = BatteryStatsTracker.getInstance().getRecordValues(recordType);
                break;
            }
            case CONTENT_TEMP: {
                BatteryStatsTracker statsTracker = BatteryStatsTracker.getInstance();
                int type = recordType;
                // The temperature records are streamed while holding the tracker's monitor, so
                // code synchronized on the same tracker cannot change them mid-traversal.
                synchronized (statsTracker) {
                    if (type == CHART_SHORT_TERM) {
                        sourceDataList = (List) statsTracker.minuteRecords.stream()
                                .map(new RecordValueFunction()).collect(Collectors.toList());
                    } else if (type == CHART_MID_TERM) {
                        sourceDataList = (List) statsTracker.hourRecords.stream()
                                .map(new ChargeInfoFunction(0)).collect(Collectors.toList());
                    } else if (type == CHART_LONG_TERM) {
                        sourceDataList = (List) statsTracker.dayRecords.stream()
                                .map(new BatteryFieldFunction(0)).collect(Collectors.toList());
                    }
                }
                break;
            }
        }

        if (sourceDataList == null) {
            return;
        }

        BatteryStatsTracker.getInstance();
        int type = recordType;
        int labelCount = 0;
        if (type == CHART_SHORT_TERM || type == CHART_MID_TERM) {
            labelCount = 61;
        } else if (type == CHART_LONG_TERM) {
            labelCount = 25;
        }
        if (sourceDataList.size() < labelCount) {
            setChartData(buildFullChartData(labelCount, sourceDataList));
        } else {
            setChartData(buildChartData(sourceDataList));
        }
    }

    @Override
    public String getUnitString() {
        switch (contentType) {
            case CONTENT_SPEED: {
                return "mA";
            } case CONTENT_TEMP: {
                // IoUtils.getTemperatureUnit returning 1 selects Celsius; any other value shows
                // Fahrenheit. An unknown content type yields an empty unit.
                return IoUtils.getTemperatureUnit(getContext()) == 1 ? "℃" : "℉";
            }
        }

        return "";
    }

    /**
     * Before each o(Canvas) pass, sets the path effect of its paint i from k.u and then lets the
     * superclass draw.
     */
    public final class ChartRenderer extends s2.j_2 {

        public ChartRenderer(t2.h_2 viewPortHandler, j_2 yAxis, t2.f_2 trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public final void o(Canvas c) {
            i.setPathEffect(k.u);
            super.o(c);
        }
    }
}
