package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/**
 * Shared animator update listener; {@code mode} selects the target's type.
 */
public final class m_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int mode;

    public m_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 1: {
                // Pattern update done: the OK mark grows in.
                VirusPatternUpdateActivity activity = ((VirusPatternUpdateActivity.UpdateAnimatorListener) target).activity;
                float value = (float) animation.getAnimatedValue();
                activity.okImageView.setAlpha(value);
                activity.okImageView.setScaleX(value);
                activity.okImageView.setScaleY(value);
                return;
            }
            case 2: {
                // Speed test gauge intro: the dial's arc sweeps in.
                ora.lib.networkspeed.ui.view.GaugeView gauge = (ora.lib.networkspeed.ui.view.GaugeView) target;
                gauge.sweepAngle = (float) animation.getAnimatedValue();
                gauge.postInvalidate();
                return;
            }
            default:
                break;
        }
    }
}
