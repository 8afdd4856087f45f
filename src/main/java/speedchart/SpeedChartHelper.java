package speedchart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The speed test's live chart: one line of download samples and one of upload samples (in Mbps by
 * 1024), each sample one step further along x.
 */
public final class SpeedChartHelper {
    public final LineChart chart;
    public final l2.j_2 downloadSet;
    public final l2.j_2 uploadSet;
    public final l2.i_2 data;

    public SpeedChartHelper(Context context, LineChart chart) {
        this.chart = chart;
        downloadSet = createSet(ContextCompat.getColor(context, R.color.colorPrimary), "download");
        uploadSet = createSet(ContextCompat.getColor(context, R.color.network_traffic_mobile), "upload");
        data = new l2.i_2(downloadSet, uploadSet);
        chart.getDescription().a = false;
        chart.getLegend().a = false;
        chart.setTouchEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getXAxis().a = false;
        chart.getAxisRight().a = false;
        chart.getAxisLeft().f(0f);
        chart.getAxisLeft().r = false;
        chart.getAxisLeft().e = Color.GRAY;
        chart.setData(data);
    }

    private static l2.j_2 createSet(int color, String label) {
        l2.j_2 set = new l2.j_2(new ArrayList<>(), label);
        set.l0(color);
        set.J = false;
        set.j = false;
        set.B = true;
        set.q0(2f);
        return set;
    }

    public void addDownloadPoint(float value) {
        addPoint(downloadSet, value);
    }

    public void addUploadPoint(float value) {
        addPoint(uploadSet, value);
    }

    private void addPoint(l2.j_2 set, float value) {
        set.entries.add(new Entry(set.entries.size(), value));
        chart.setData(data);
        chart.invalidate();
    }
}
