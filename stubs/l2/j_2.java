// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a line data set. Fields as the code names them: B fill below the line (with drawable y), C line mode,
// D circle colours, J draw circles; q0() sets the line width.
package l2;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class j_2 extends e_2 {
    public boolean B = false;
    public int C = 0;
    public List<Integer> D;
    public boolean J = true;
    public Drawable y;
    public float lineWidth = t2.g_2.c(1f);

    public j_2(List<Entry> values, String label) {
        super(values, label);
    }

    public void q0(float width) {
        this.lineWidth = t2.g_2.c(width);
    }
}
