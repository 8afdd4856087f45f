package graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

/**
 * Draws a series of current readings as a small line chart with a filled area below it, for the
 * battery widgets (drawn into a bitmap). The line spans the whole width; the values are scaled
 * between their minimum and maximum.
 */
public final class SparkLineDrawable {
    public final Context context;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int width;
    public int height;
    public List<Float> data = new ArrayList<>();

    public SparkLineDrawable(Context context) {
        this.context = context;
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
        linePaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setAlpha(64);
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setViewSize(int width, int height) {
        setSize(width, height);
    }

    public final void setData(List<Float> values) {
        data = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    public final void draw(Canvas canvas) {
        int count = data.size();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Float value : data) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        float inset = linePaint.getStrokeWidth();
        float drawHeight = height - inset * 2;
        float range = max - min;
        float step = count > 1 ? (float) width / (count - 1) : 0;
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            float x = count > 1 ? i * step : width / 2.0f;
            // A flat series is drawn across the middle.
            float y = range == 0 ? height / 2.0f : inset + drawHeight * (1 - (data.get(i) - min) / range);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (count > 1) {
            Path fill = new Path(line);
            fill.lineTo(width, height);
            fill.lineTo(0, height);
            fill.close();
            fillPaint.setShader(new LinearGradient(0, 0, 0, height, fillPaint.getColor(), 0, Shader.TileMode.CLAMP));
            canvas.drawPath(fill, fillPaint);
        }
        canvas.drawPath(line, linePaint);
    }
}
