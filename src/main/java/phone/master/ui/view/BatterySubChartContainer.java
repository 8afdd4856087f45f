/*
 * A line chart container that builds chart data from lists of Float readings, rounds the right
 * axis out to whole hundreds and highlights the highest and lowest points. buildChartData and
 * buildFullChartData record maxValueIndex and minValueIndex while building, and setChartData later
 * reads those indices to choose one or two highlights. A build therefore has to come before
 * setChartData for the highlights to match the data. initView creates the LineChart, sizes it to
 * fill the container and turns off scaling and touch.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import logging.Logger2;

import j2.c_2;

import l2.i_2;
import l2.j_2;

import java.util.ArrayList;
import java.util.List;

import ora.lib.battery.ui.view.BatteryInfoChartContainerView;

import phone.master.clean.battery.antivirus.ora.R;

public class BatterySubChartContainer extends BatteryInfoChartContainerView {
    public static final Logger2 LOG = new Logger2("BatteryInfoChartContainerView");

    public BatterySubChartContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final float getLowerBound(float v) {
        if (v >= 0) {
            return 0;
        }
        
        return ((int) v / 100 - 1) * 100;
    }

    @Override
    public final float getUpperBound(float v) {
        if (v <= 0) {
            return 0;
        }

        return ((int) v / 100 + 1) * 100;
    }

    @Override
    public final void setChartData(i_2 monitoredData) {
        float upper = monitoredData.c(0).c();
        float lower = monitoredData.c(0).i();
        k2.a_2 rightAxis = lineChart.getAxisRight();
        rightAxis.e(getUpperBound(upper));
        rightAxis.f(getLowerBound(lower));
        lineChart.setData(monitoredData);

        // The indices coincide when there is one entry, no entry, or all values are equal, because
        // the builders use strict comparisons and keep the first index on ties. In that case a
        // single highlight is set, or null when chart.d.d() is not positive.
        if (maxValueIndex == minValueIndex) {
            // Only one point to highlight when max and min coincide
            c_2 chart = lineChart;
            if (chart.d.d() <= 0) {
                chart.i(null);
            } else {
                chart.i(new n2.c_2((float) maxValueIndex));
            }
        } else {
            n2.c_2[] highlights = {new n2.c_2(maxValueIndex, 0), new n2.c_2(minValueIndex, 0)};
            lineChart.A = highlights;
            lineChart.setLastHighlighted(highlights);
            lineChart.invalidate();
        }
        this.invalidate();
    }

    @Override
    public final i_2 buildFullChartData(int maxSize, List data) {
        List<Entry> entryList = new ArrayList<>();
        List<Entry> disabledEntryList = new ArrayList<>();
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        maxValueIndex = 0;
        minValueIndex = 0;
        
        // Every x position from 0 to maxSize - 1 gets a placeholder entry with value 0 in a second
        // data set, so the x range always spans maxSize slots.
        for (int i = 0; i < maxSize; ++i) {
            disabledEntryList.add(new Entry(Boolean.TRUE, i, 0));
        }

        // Readings are right-aligned: with maxSize 10 and four readings, startPos is 6 and the
        // readings land at x = 6 to 9. Each element must be a Float, because it is cast before
        // use.
        int startPos = maxSize - data.size();
        for (int i = startPos; i < maxSize; ++i) {
            float value = (Float) data.get(i - startPos);
            entryList.add(new Entry(Boolean.FALSE, i, value));
            if (maxValue < value) {
                maxValue = value;
                maxValueIndex = i;
            }
            if (minValue > value) {
                minValue = value;
                minValueIndex = i;
            }
        }

        j_2 dataSet = new j_2(entryList, "");
        // A lone reading gets a one-color list of colorPrimary and J set to true; any other count
        // sets J to false.
        if (entryList.size() == 1) {
            int fillColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            if (dataSet.D == null) {
                dataSet.D = new ArrayList<>();
            }
            dataSet.D.clear();
            dataSet.D.add(fillColor);
            dataSet.J = true;
        } else {
            dataSet.J = false;
        }
        dataSet.k = true;
        dataSet.C = 4;
        dataSet.q0(1.5f);
        dataSet.l0(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        dataSet.B = true;
        dataSet.y = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart, getContext().getTheme());
        dataSet.d = k2.j_2.a_2.RIGHT;
        dataSet.j = false;
        dataSet.u = false;
        dataSet.v = false;
        j_2 disabledDataSet = new j_2(disabledEntryList, "");
        disabledDataSet.j = false;
        disabledDataSet.n = false;

        return new i_2(dataSet, disabledDataSet);
    }

    @Override
    public final i_2 buildChartData(List<Float> data) {
        List<Entry> list = new ArrayList<>();
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        maxValueIndex = 0;
        minValueIndex = 0;
        
        // Unlike buildFullChartData, readings start at x = 0 and there is no placeholder set, but
        // the same first-index tie rule fixes maxValueIndex and minValueIndex.
        for (int i = 0; i < data.size(); ++i) {
            float value = data.get(i);
            list.add(new Entry(Boolean.FALSE, i, value));
            if (maxValue < value) {
                maxValue = value;
                maxValueIndex = i;
            }
            if (minValue > value) {
                minValue = value;
                minValueIndex = i;
            }
        }

        j_2 dataSet = new j_2(list, "");
        dataSet.J = false;
        dataSet.k = true;
        dataSet.C = 4;
        dataSet.q0(1.5f);
        dataSet.l0(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        dataSet.B = true;
        dataSet.y = getResources().getDrawable(R.drawable.bg_gradient_battery_usage_line_chart, getContext().getTheme());
        dataSet.d = k2.j_2.a_2.RIGHT;
        dataSet.j = false;
        dataSet.u = false;
        dataSet.v = false;
        return new i_2(dataSet);
    }

    @Override
    public final void initView(Context context) {
        LOG.debug("initView");
        lineChart = new LineChart(context);
        this.addView(lineChart, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        lineChart.getXAxis().a = false;
        k2.a_2 rightAxis = lineChart.getAxisRight();
        rightAxis.t = false;
        rightAxis.s = false;
        rightAxis.r = false;
        lineChart.getAxisLeft().a = false;
        lineChart.getDescription().a = false;
        lineChart.getLegend().a = false;
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setMaxVisibleValueCount(200);
        lineChart.setPadding(0, 0, 0, 0);
    }
}
