/*
 * Animator listener that runs a stored task when the animation ends. The constructor takes only a
 * PatternRedrawTask, which is held as a plain Runnable, and a null task makes the end callback do
 * nothing.
 */
package ora.lib.applock.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunOnAnimationEndListener extends AnimatorListenerAdapter {
    public final Runnable endAction;

    public RunOnAnimationEndListener(PatternRedrawTask patternRedrawTask) {
        this.endAction = patternRedrawTask;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Runnable runnable = this.endAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
