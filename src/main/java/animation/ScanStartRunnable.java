package animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import ora.lib.common.ui.view.ScanAnimationView;

/**
 * Starts the scan animation once the view has its size: the scan line sweeps down over the image
 * and back, again and again, while the image pulses slightly. cancelAnimators() stops both.
 */
public final class ScanStartRunnable implements Runnable {
    public final ScanAnimationView view;

    public ScanStartRunnable(ScanAnimationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.cancelAnimators();
        int top = view.fgImageView.getTop();
        int bottom = view.fgImageView.getBottom();
        ObjectAnimator sweep = ObjectAnimator.ofInt(view, ScanAnimationView.SCAN_LINE_Y_PROPERTY, top, bottom);
        sweep.setDuration(1500);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.setInterpolator(new LinearInterpolator());
        view.scanAnimatorSet = new AnimatorSet();
        view.scanAnimatorSet.play(sweep);
        view.scanAnimatorSet.start();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view.bgImageView, View.SCALE_X, 1f, 1.05f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view.bgImageView, View.SCALE_Y, 1f, 1.05f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY}) {
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        view.pulseAnimatorSet = new AnimatorSet();
        view.pulseAnimatorSet.playTogether(scaleX, scaleY);
        view.pulseAnimatorSet.start();
        view.scanning = true;
    }
}
