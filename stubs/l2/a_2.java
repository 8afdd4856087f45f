// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): bar chart data.
package l2;

import java.util.List;

public class a_2 extends g_2<b> {
    /** Bar width in x units. */
    public float j = 0.85f;

    public a_2(List sets) {
        super(toSets(sets));
    }

    public a_2(b... sets) {
        super(sets);
    }

    @SuppressWarnings("unchecked")
    private static List<b> toSets(List sets) {
        return (List<b>) sets;
    }
}
