/*
 * Slider shown over the before/after image: an inflated line and thumb, moved sideways through
 * clampTranslation within plus or minus distanceXMax. The root and line share one
 * SliderTouchListener, and the thumb has its own SwitchingTouchListener. The owning layout sets
 * the range and thumb limits on each layout pass.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

import app.callback2.SliderTouchListener;

import ui.touch.SwitchingTouchListener;

public class BeforeAfterSlider extends RelativeLayout {
    public final View rootView;
    public final ImageView thumbView;
    public final View lineView;
    /**
     * Stays 0 until the first setDistanceXMax, so until then clampTranslation pins the slider at
     * 0.
     */
    public float distanceXMax = 0.0F;
    public OnMoveHorizontalListener moveListener;
    public float highThumbLimit = 0.0F;
    public float lowThumbLimit = 0.0F;
    public float touchStartX;
    public float touchLastX;

    public BeforeAfterSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        rootView = LayoutInflater.from(context).inflate(R.layout.item_before_after_seekbar, this);
        thumbView = (ImageView) this.rootView.findViewById(R.id.bg_seekbar_thumb);
        lineView = this.rootView.findViewById(R.id.bg_seekbar_line);
        SliderTouchListener listener = new SliderTouchListener(this, 1);
        this.rootView.setOnTouchListener(listener);
        this.lineView.setOnTouchListener(listener);
        this.thumbView.setOnTouchListener(new SwitchingTouchListener(this, 2));
    }

    // Moves the slider by delta, clamped to +/- distanceXMax; returns the applied delta.
    public final float clampTranslation(float delta) {
        float curTranslation = this.getTranslationX();
        // Example: limit 200, translation 150 and delta 100 give 250, which is over the limit.
        // Delta becomes 50, the translation ends at 200 and 50 is returned, so callers get the
        // movement actually applied.
        float nextDelta = curTranslation + delta;
        float limit = distanceXMax;
        if(nextDelta < -1.0f * limit) {
            delta = -1.0f * limit - curTranslation;
        } else if(nextDelta > limit) {
            delta = limit - curTranslation;
        }

        setTranslationX(curTranslation + delta);
        return delta;
    }

    public void setDistanceXMax(float distanceXMax) {
        this.distanceXMax = distanceXMax;
    }

    public void setHighOfThumb(float sliderHeight) {
        // Negated so that a positive height raises the thumb.
        this.thumbView.setTranslationY(-sliderHeight);
    }

    public void setOnMoveHorizontalListener(OnMoveHorizontalListener listener) {
        this.moveListener = listener;
    }

    public interface OnMoveHorizontalListener {
    }
    
    public static final int DEFAULT_VALUE = 0;
}
