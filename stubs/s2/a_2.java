// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the base of an axis renderer; f maps values to pixels.
package s2;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class a_2 {
    public final t2.h_2 viewPort;
    public final t2.f_2 f;
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a_2(t2.h_2 viewPort, t2.f_2 transformer) {
        this.viewPort = viewPort;
        this.f = transformer;
    }

    public abstract void renderGridLines(Canvas canvas);

    public abstract void renderAxisLine(Canvas canvas);

    public abstract void renderAxisLabels(Canvas canvas);
}
