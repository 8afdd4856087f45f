/*
 * Draws a moving diagonal highlight across a button and restarts it after a 2 second pause. All
 * animation state lives in a FlashState whose view points back at this button. onDraw draws one
 * frame, advances the offset and calls postInvalidate, so each sweep runs as a chain of redraws.
 * On the first draw and after each pass, waiting is set and restartTask is posted with a 2000 ms
 * delay; while waiting, onDraw draws no highlight.
 */
package com.velvotra.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

import ads.FlashState;

/**
 * Flashed button
 */
public class AdsFlashButton extends AppCompatButton {
    public final FlashState flashable;

    public AdsFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.flashable = new FlashState();
        flashable.view = this;
        // Flag 1 is ANTI_ALIAS_FLAG; the 100-pixel stroke widens the thin path into a broad band.
        flashable.paint = new Paint(1);
        flashable.paint.setStyle(Paint.Style.STROKE);
        flashable.paint.setColor(Color.WHITE);
        flashable.paint.setStrokeWidth(100.0f);
        flashable.path = new Path();
        int step = (int) (context.getResources().getDisplayMetrics().density * 8.0f);
        // About 8 dp per frame, so density 2.75 gives 22 pixels; a result of 0 is raised to 1 so
        // the offset always advances and every pass ends.
        flashable.stepWidth = step != 0 ? step : 1;
    }

    @Override
    public final void onDetachedFromWindow() {
        if (flashable.view != null) {
            // Drops any pending restart and clears waiting, so onDraw is not left returning early
            // with no restart queued.
            flashable.view.removeCallbacks(flashable.restartTask);
            flashable.waiting = false;
        }
        super.onDetachedFromWindow();
    }

    @ColorInt
    public int getFlashColor() {
        return this.flashable.paint.getColor();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double alpha;
        // A disabled button or a disabled flash draws only the plain button.
        if (this.flashable.view.isEnabled() && this.flashable.enabled) {
            if (this.flashable.waiting) {
                return;
            }
            int width = this.flashable.view.getWidth();
            int height = this.flashable.view.getHeight();
            // The first draw after pendingStart is set draws nothing: the offset is parked at
            // -height and the first sweep waits 2 seconds.
            if (this.flashable.pendingStart) {
                this.flashable.pendingStart = false;
                this.flashable.offset = -height;
                this.flashable.waiting = true;
                this.flashable.view.postDelayed(this.flashable.restartTask, 2000L);
                return;
            }
            this.flashable.path.reset();
            // One 45-degree line from lower left to upper right, extended 50 pixels past each edge
            // so the band's ends stay outside the visible button.
            this.flashable.path.moveTo(this.flashable.offset - 50, height + 50);
            this.flashable.path.lineTo(this.flashable.offset + height + 50, -50.0f);
            this.flashable.path.close();
            double heightValue = height;
            // For width 300 and height 100 the threshold is (200 + 300) × 0.3 − 100 = 50, so alpha
            // is 0.1 at offset −100, reaches 0.3 at offset 50 and is back to 0.1 at offset 400.
            double threshold = (((height * 2) + width) * 0.3d) - heightValue;
            int offset = this.flashable.offset;
            double position = offset;
            // Opacity rises from 0.1 to 0.3 up to the threshold, then falls back
            if (position < threshold) {
                alpha = ((offset + height) / (threshold + heightValue)) * 0.19999999999999998d + 0.1d;
            }
            else {
                alpha = 0.3d - (((position - threshold) / ((width - threshold) + heightValue)) * 0.19999999999999998d);
            }
            this.flashable.paint.setAlpha((int) (255.0d * alpha));
            canvas.drawPath(this.flashable.path, this.flashable.paint);
            this.flashable.offset += this.flashable.stepWidth;
            // A pass ends once the band has left the right edge; for width 300 and height 100 that
            // is offset 450, after which the offset returns to −100 and the 2 second wait starts
            // again.
            if (this.flashable.offset >= width + height + 50) {
                this.flashable.offset = -height;
                this.flashable.waiting = true;
                this.flashable.view.postDelayed(this.flashable.restartTask, 2000L);
                return;
            }
            this.flashable.view.postInvalidate();
        }
    }

    public void setFlashColor(@ColorInt int color) {
        this.flashable.paint.setColor(color);
    }

    public void setFlashEnabled(boolean enabled) {
        this.flashable.enabled = enabled;
        if (this.flashable.view != null) {
            this.flashable.view.invalidate();
        }
    }
}
