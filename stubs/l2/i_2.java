// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): line chart data.
package l2;

public class i_2 extends g_2<j_2> {
    public i_2(j_2... sets) {
        super(sets);
    }
}
