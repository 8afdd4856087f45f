// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a limit line across the chart at a value; g = line width (px), h = line colour.
package k2;

import android.graphics.Color;

public class g_2 extends b {
    public final float limit;
    public float g = t2.g_2.c(1f);
    public int h = Color.RED;

    public g_2(float limit) {
        this.limit = limit;
    }
}
