// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the content area of a chart (view port), named as the code calls it.
package t2;

import android.graphics.RectF;

public class h_2 {
    public final RectF contentRect = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
