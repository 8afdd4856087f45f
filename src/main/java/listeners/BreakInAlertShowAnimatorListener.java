/*
 * Handles the end of the detail activity's show animation by recording the title as visible and
 * clearing its locked flag, the mirror of the hide listener.
 */
package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

public final class BreakInAlertShowAnimatorListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public BreakInAlertShowAnimatorListener(BreakInAlertDetailActivity breakInAlertDetailActivity) {
        this.activity = breakInAlertDetailActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // AnimatorListenerAdapter gets onAnimationEnd after a cancel too, so a cancelled show
        // still leaves the title marked visible.
        this.activity.titleVisible = true;
        this.activity.locked = false;
    }
}
