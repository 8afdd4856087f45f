// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the data of a chart: its data sets; c() gives one, d() counts the entries.
package l2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class g_2<T extends e_2> {
    public final List<T> dataSets = new ArrayList<>();

    public g_2(List<? extends T> sets) {
        if (sets != null) {
            dataSets.addAll(sets);
        }
    }

    @SafeVarargs
    public g_2(T... sets) {
        this(Arrays.asList(sets));
    }

    public T c(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int d() {
        int count = 0;
        for (T set : dataSets) {
            count += set.entries.size();
        }
        return count;
    }
}
