package ora.lib.notificationclean.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * A few four-pointed stars around the notification clean guide picture that twinkle in turn.
 * g is the running twinkle animator; the owner cancels it when it goes away.
 */
public class ShiningStarView extends View {
    /**
     * Star centres as fractions of the view size, and their radii as fractions of its width.
     */
    private static final float[][] STARS = {
            {0.12f, 0.20f, 0.05f},
            {0.85f, 0.15f, 0.04f},
            {0.20f, 0.80f, 0.035f},
            {0.90f, 0.70f, 0.05f},
            {0.55f, 0.08f, 0.03f},
    };

    public ValueAnimator g;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase = 0f;

    public ShiningStarView(Context context) {
        this(context, null);
    }

    public ShiningStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Starts twinkling, over and over until the animator is cancelled.
     */
    public final void startShine() {
        if (g != null) {
            g.cancel();
        }
        g = ValueAnimator.ofFloat(0f, 1f);
        g.setDuration(1500L);
        g.setRepeatCount(ValueAnimator.INFINITE);
        g.setInterpolator(new LinearInterpolator());
        g.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        g.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < STARS.length; i++) {
            // Each star is brightest at its own point of the cycle.
            float offset = (phase + (float) i / STARS.length) % 1f;
            float brightness = 1f - Math.abs(offset * 2f - 1f);
            paint.setAlpha((int) (255 * brightness));
            float cx = STARS[i][0] * width;
            float cy = STARS[i][1] * height;
            float radius = STARS[i][2] * width * (0.6f + 0.4f * brightness);
            float inner = radius * 0.25f;
            path.reset();
            path.moveTo(cx, cy - radius);
            path.lineTo(cx + inner, cy - inner);
            path.lineTo(cx + radius, cy);
            path.lineTo(cx + inner, cy + inner);
            path.lineTo(cx, cy + radius);
            path.lineTo(cx - inner, cy + inner);
            path.lineTo(cx - radius, cy);
            path.lineTo(cx - inner, cy - inner);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
