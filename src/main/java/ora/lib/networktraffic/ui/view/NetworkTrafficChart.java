package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import utils.SystemProperties;

/**
 * The data usage bar chart: one stacked bar (mobile, Wi-Fi) per period.
 */
public class NetworkTrafficChart extends BarChart {
    public NetworkTrafficChart(Context context) {
        super(context);
    }

    public NetworkTrafficChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkTrafficChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Axis labels in bytes, e.g. 1536 shows as "1.5 KB".
     */
    public static final class ByteValueFormatter extends m2.c_2 {
        @Override
        public String a(float value) {
            return SystemProperties.formatSize((long) value);
        }
    }
}
