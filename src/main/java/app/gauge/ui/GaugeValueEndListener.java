/*
 * Settles a gauge value animation on its target: it sets the current value, needle angle and
 * formatted speed text and unit from the stored value, then clears animatingValue.
 */
package app.gauge.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.model2.NamePair;
import network.speed.NetworkSpeedUtils;
import ora.lib.networkspeed.ui.view.GaugeView;

public final class GaugeValueEndListener extends AnimatorListenerAdapter {
    public final GaugeView gauge;
    public final float value;

    public GaugeValueEndListener(GaugeView gauge, float value) {
        this.gauge = gauge;
        this.value = value;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GaugeView view = this.gauge;
        float value = this.value;
        view.currentValue = value;
        view.needleAngle = view.valueToAngle(value) - 135.0F;
        NamePair formatted = NetworkSpeedUtils.formatSpeed((long)(value * 1048576L));
        view.valueText = formatted.first;
        view.unitText = formatted.second;
        // No redraw is requested here, unlike the per-frame listener, so the final text and angle
        // show on the gauge's next draw.
        view.animatingValue = false;
    }
}
