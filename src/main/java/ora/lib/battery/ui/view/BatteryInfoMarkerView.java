/*
 * Chart marker: a() stores the highlighted entry and writes its value into the text view, to one
 * decimal and followed by the delegate's unit when a delegate is set, and b() writes the negated
 * width or height into the superclass field c before handing off to the superclass. A non-null
 * delegate must also be a BatteryInfoChartContainerView, since b() casts it to read the line data,
 * and b() needs a() to have stored an entry first.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;

import k2.h_2;

import n2.c_2;

import phone.master.clean.battery.antivirus.ora.R;

import t2.d_2;

public final class BatteryInfoMarkerView extends h_2 {
    public final TextView valueText;
    public UnitProvider delegate;
    public Entry entry;

    public BatteryInfoMarkerView(Context context) {
        super(context, R.layout.view_battery_marker);
        valueText = (TextView) this.findViewById(R.id.tv_value);
    }

    @Override
    public void a(Entry entry, c_2 highlight) {
        this.entry = entry;
        float value = entry.d();
        if (delegate != null) {
            String unit = delegate.getUnitString();
            // For a value of 3.14159 and a unit of "mA" this gives "3.1 mA"; String.format uses
            // the default locale, so the decimal separator can be a comma.
            valueText.setText(String.format("%.1f %s", value, unit));
        } else {
            valueText.setText(String.format("%.1f", value));
        }
        super.a(entry, highlight);
    }

    @Override
    public d_2 b(float xpos, float ypos) {
        if (delegate == null) {
            return super.b(xpos, ypos);
        }

        BatteryInfoChartContainerView containerView = (BatteryInfoChartContainerView) delegate;
        float x = -getWidth();

        Entry associatedEntry = getAssociatedEntry();
        float value = associatedEntry.d();
        float max = containerView.lineChart.getLineData().c(0).c();
        float min = containerView.lineChart.getLineData().c(0).i();
        // The marker goes above the maximum point and below the minimum point
        float y;
        // Exact float equality: a value equal to max gets the negated height and one equal to min
        // gets 0, with max winning if both are equal; any other value throws, so only those two
        // points may carry this marker.
        if (value == max) {
            y = -getHeight();
        } else if (value == min) {
            y = 0;
        } else {
            throw new IllegalArgumentException("the marker view doesn't represent maximum nor minimum" + value);
        }

        c.d = x;
        c.e = y;

        return super.b(xpos, ypos);
    }

    public Entry getAssociatedEntry() {
        return entry;
    }

    public void setDelegate(UnitProvider delegate) {
        this.delegate = delegate;
    }

    public interface UnitProvider {
        String getUnitString();
    }
}
