package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import phone.master.ui.view.CleanRingView;

/**
 * Releases the storage ring's animator once its sweep animation ended or was cancelled.
 */
public final class RingAnimatorListener extends AnimatorListenerAdapter {
    public final CleanRingView ringView;

    public RingAnimatorListener(CleanRingView ringView) {
        this.ringView = ringView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (ringView.animator == animation) {
            ringView.animator = null;
        }
        ringView.invalidate();
    }
}
