/*
 * Chart axis formatter that turns an axis value into a label by using it as an index into a string
 * list.
 */
package ui;

import java.util.ArrayList;
import java.util.List;

import chart.AxisValueFormatter;

public final class StringAxisFormatter extends AxisValueFormatter {
    public final List<String> values;

    public StringAxisFormatter(ArrayList<String> values) {
        super();
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero: 2.7 reads label 2 and -0.5 reads label 0.
        int next = (int) value;

        if (next >= 0 && next < values.size()) {
            return values.get(next);
        }

        // Out-of-range indexes fall back to the float's text, so 7.0 with five labels gives "7.0".
        return value + "";
    }
}
