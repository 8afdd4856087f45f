package fk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import ora.lib.common.ui.view.ScanAnimationView;

/**
 * Starts the preparing animation of a scan screen: the scan line sweeps down and up over the image
 * while the image pulses, until the view's animators are cancelled.
 */
public final class StartScanAnimationRunnable implements Runnable {
    public final ScanAnimationView view;

    public StartScanAnimationRunnable(ScanAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.cancelAnimators();
        view.scanning = true;
        ObjectAnimator scanLine = ObjectAnimator.ofInt(view, ScanAnimationView.SCAN_LINE_Y_PROPERTY, 0, Math.max(view.getHeight(), 1));
        scanLine.setDuration(1500L);
        scanLine.setRepeatCount(ValueAnimator.INFINITE);
        scanLine.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet scanSet = new AnimatorSet();
        scanSet.play(scanLine);
        view.scanAnimatorSet = scanSet;
        scanSet.start();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view.fgImageView, "scaleX", 1f, view.insetRatio > 0 ? 1f / view.insetRatio * 0.75f : 1.05f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view.fgImageView, "scaleY", 1f, view.insetRatio > 0 ? 1f / view.insetRatio * 0.75f : 1.05f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY}) {
            animator.setDuration(800L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet pulseSet = new AnimatorSet();
        pulseSet.playTogether(scaleX, scaleY);
        view.pulseAnimatorSet = pulseSet;
        pulseSet.start();
    }
}
