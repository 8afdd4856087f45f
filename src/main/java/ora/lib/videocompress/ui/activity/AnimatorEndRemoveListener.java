/*
 * Cleans up a ValueAnimator when it ends: it drops every update listener from that animator and
 * then runs a follow-up action.
 */
package ora.lib.videocompress.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class AnimatorEndRemoveListener extends AnimatorListenerAdapter {

    public final ValueAnimator animator;
    public final Runnable onEnd;

    public AnimatorEndRemoveListener(ValueAnimator animator, Runnable onEnd) {
        this.animator = animator;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Listeners are cleared before onEnd runs, so the follow-up runs against an animator that
        // no longer holds them.
        animator.removeAllUpdateListeners();
        onEnd.run();
    }
}
