/*
 * Ends a gauge color animation: it snaps the needle to its final angle, clears both the angle and
 * color animation flags, and puts normalColor back on the needle, center and scale paints before
 * asking for a redraw.
 */
package app.gauge.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.networkspeed.ui.view.GaugeView;

public final class GaugeColorEndListener extends AnimatorListenerAdapter {
    public final GaugeView gauge;
    public final float value;

    public GaugeColorEndListener(GaugeView gauge, float value) {
        this.gauge = gauge;
        this.value = value;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GaugeView view = this.gauge;
        // The stored value goes straight into needleAngle, so it must already be an angle;
        // GaugeValueEndListener instead converts its value through valueToAngle.
        view.needleAngle = value;
        view.animatingAngle = false;
        view.animatingColor = false;
        view.needlePaint.setColor(view.normalColor);
        view.centerPaint.setColor(view.normalColor);
        view.scalePaint.setColor(view.normalColor);
        view.postInvalidate();
    }
}
