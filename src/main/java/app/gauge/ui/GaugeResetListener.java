/*
 * Chains two gauge animations: when the watched animation ends, the gauge's sweepAngle is set to
 * 270 degrees and the animator given to the constructor is started.
 */
package app.gauge.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import ora.lib.networkspeed.ui.view.GaugeView;

public final class GaugeResetListener extends AnimatorListenerAdapter {
    public final GaugeView gauge;
    public final ValueAnimator animator;

    public GaugeResetListener(GaugeView gauge, ValueAnimator animator) {
        this.gauge = gauge;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.gauge.sweepAngle = 270.0F;
        // Started only after sweepAngle is set, so its first frame already sees the full sweep.
        this.animator.start();
    }
}
