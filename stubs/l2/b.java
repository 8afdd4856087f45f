// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a bar data set.
package l2;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b extends e_2 {
    public b(List<BarEntry> values) {
        super(values, "");
    }

    public b(List<BarEntry> values, String label) {
        super(values, label);
    }
}
