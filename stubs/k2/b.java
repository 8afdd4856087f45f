// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a chart component: a = enabled, d = text size (px), e = text colour.
package k2;

import android.graphics.Color;

public class b {
    public boolean a = true;
    public float d = t2.g_2.c(10f);
    public int e = Color.BLACK;
}
