/*
 * Draws a progress bar as one thick, round-capped horizontal line over a drawable background. Its
 * length comes from a 0 to 100 value given to setData, and it is mirrored for right-to-left
 * layouts.
 */
package ora.lib.jalrivia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import phone.master.clean.battery.antivirus.ora.R;

import utils.SystemProperties;
import utils.DensityUtils;

public class CompressProgressBarView extends View {
    public Paint paint;
    public int progress;

    public CompressProgressBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setBackground(ContextCompat.getDrawable(context, R.drawable.bg_photo_compress_progress_bar));
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(6.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        int color = ContextCompat.getColor(context, com.ironsource.sdk.mediation.R.color.colorPrimary);
        paint.setColor(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int colorPrimary = ContextCompat.getColor(this.getContext(), com.ironsource.sdk.mediation.R.color.colorPrimary);
        int width = this.getWidth();
        // Half of the 6dp stroke serves as the inset of both line ends and as the line's y. This
        // keeps the round caps inside the left, right and top edges.
        float strokeWidth = DensityUtils.dpToPx(6.0F) / 2.0F;
        int progressX = this.progress * width / 100;
        float percent = progressX - strokeWidth;
        // Example at 2x density: the half-stroke is 6px. Width 300 and progress 50 give progressX
        // 150 and x 144, and with 6px caps the bar covers 0 to 150. At progress 0, x clamps to 6
        // and the line shrinks to a dot.
        float x = Math.max(percent, strokeWidth);
        float height = strokeWidth;
        float[] pts;
        if(SystemProperties.isRtl(this.getContext())) {
           // In right-to-left layouts the bar grows leftwards from the right edge.
           pts = new float[]{width-strokeWidth, strokeWidth, width-x , height};
        } else {
            pts = new float[]{strokeWidth, strokeWidth, x, height};
        }
        this.paint.setColor(colorPrimary);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLines(pts, this.paint);
    }

    public void setData(int i) {
        this.progress = i;
        invalidate();
    }
}
