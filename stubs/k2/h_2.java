// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a marker drawn over a highlighted entry; a() fills it for the entry, b() gives the drawing offset
// (c, by default centred above the point).
package k2;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public class h_2 extends RelativeLayout {
    public final t2.d_2 c = new t2.d_2();
    private j2.c_2 chartView;

    public h_2(Context context) {
        super(context);
    }

    public h_2(Context context, int layoutResource) {
        super(context);
        View content = LayoutInflater.from(context).inflate(layoutResource, this);
        content.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(j2.c_2 chart) {
        this.chartView = chart;
    }

    public j2.c_2 getChartView() {
        return chartView;
    }

    /** Refreshes the content for the entry. */
    public void a(Entry entry, n2.c_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Offset of the marker from the point it marks. */
    public t2.d_2 b(float posX, float posY) {
        return c;
    }

    public void draw(Canvas canvas, float posX, float posY) {
        t2.d_2 offset = b(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + offset.d, posY + offset.e);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
