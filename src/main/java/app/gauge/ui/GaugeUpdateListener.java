/*
 * Runs on each animation frame: it moves the gauge needle to the animated value, stores that
 * value, refreshes the formatted speed text and unit, and schedules a redraw.
 */
package app.gauge.ui;

import android.animation.ValueAnimator;

import app.model2.NamePair;
import network.speed.NetworkSpeedUtils;
import ora.lib.networkspeed.ui.view.GaugeView;

public final class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GaugeView gauge;

    public GaugeUpdateListener(GaugeView gauge) {
        this.gauge = gauge;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        GaugeView view = gauge;
        float value = (Float)animation.getAnimatedValue();
        view.needleAngle = view.valueToAngle(value) - 135.0F;
        view.currentValue = value;
        // Scales by 1048576 (1024 × 1024) before truncating to long; a value of 2.5 becomes
        // 2621440, and the formatted pair fills valueText and unitText.
        NamePair formatted = NetworkSpeedUtils.formatSpeed((long)(value * 1048576L));
        view.valueText = formatted.first;
        view.unitText = formatted.second;
        view.postInvalidate();
    }
}
