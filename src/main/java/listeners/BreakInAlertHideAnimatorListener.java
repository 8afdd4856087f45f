/*
 * Handles the end of the break-in alert detail's hide animation by marking the title hidden and
 * clearing the activity's locked flag, which the show listener also clears.
 */
package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

public final class BreakInAlertHideAnimatorListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public BreakInAlertHideAnimatorListener(BreakInAlertDetailActivity breakInAlertDetailActivity) {
        this.activity = breakInAlertDetailActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Both flags change only when the animation ends, so while it runs titleVisible still
        // holds its old value.
        this.activity.titleVisible = false;
        this.activity.locked = false;
    }
}
