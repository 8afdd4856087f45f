package graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ora.lib.widget.view.BatteryInfoWidgetView;

/**
 * Receives the battery icon of the battery info widget preview: the icon, scaled to the level
 * bar, is drawn with the given paint over the bar (whose mode clips the level to the icon's
 * shape) and the result is shown in the preview's battery image.
 */
public final class BatteryIconTarget extends CustomTarget<Bitmap> {
    public final BatteryInfoWidgetView view;
    public final int width;
    public final int height;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;

    public BatteryIconTarget(BatteryInfoWidgetView view, int width, int height, Canvas canvas, Paint paint, Bitmap bitmap) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        canvas.drawBitmap(Bitmap.createScaledBitmap(resource, width, height, true), 0.0f, 0.0f, paint);
        view.batteryIcon.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
