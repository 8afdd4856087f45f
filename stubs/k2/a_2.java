// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): an axis. Fields, as the code names them: f label formatter, g grid colour, h grid line width,
// i axis line colour, n label count, o granularity (p: used), q limit lines behind data, r draw grid lines,
// s draw axis line, t draw labels, u limit line dash, v grid dash, w limit lines; e(max) / f(min) fix the range.
package k2;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;

public class a_2 extends b {
    public m2.c_2 f = new m2.c_2();
    public int g = Color.LTGRAY;
    public float h = t2.g_2.c(1f);
    public int i = Color.GRAY;
    public int n = 6;
    public float o = 1f;
    public boolean p = false;
    public boolean q = false;
    public boolean r = true;
    public boolean s = true;
    public boolean t = true;
    public DashPathEffect u;
    public DashPathEffect v;
    public final ArrayList<g_2> w = new ArrayList<>();

    public boolean customMax;
    public boolean customMin;
    public float max;
    public float min;

    /** Fixes the axis maximum. */
    public void e(float max) {
        this.customMax = true;
        this.max = max;
    }

    /** Fixes the axis minimum. */
    public void f(float min) {
        this.customMin = true;
        this.min = min;
    }
}
