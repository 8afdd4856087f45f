package ora.lib.devicestatus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * A flat horizontal bar for a value of 0 to 100. The bar is green below the secondary boundary,
 * orange from there to the third boundary and red from the third boundary on.
 */
public class ColorfulHorizontalProgressBar extends View {
    public int progress;
    public int secondaryBoundary = 60;
    public int thirdBoundary = 80;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ColorfulHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray_bg));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setSecondaryBoundary(int secondaryBoundary) {
        this.secondaryBoundary = secondaryBoundary;
        invalidate();
    }

    public void setThirdBoundary(int thirdBoundary) {
        this.thirdBoundary = thirdBoundary;
        invalidate();
    }

    public int getBarColor() {
        int colorRes;
        if (progress >= thirdBoundary) {
            colorRes = R.color.red_main;
        } else if (progress >= secondaryBoundary) {
            colorRes = R.color.orange_main;
        } else {
            colorRes = R.color.green;
        }
        return ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        barPaint.setColor(getBarColor());
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
