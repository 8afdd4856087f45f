/*
 * When the animator it listens to ends, this listener makes the guide activity's star view visible
 * and then posts a StarShineRunnable to that view's own queue. The view is shown before the shine
 * is posted, so the shine starts on a visible view. The runnable runs on a later UI pass, after
 * this callback has returned.
 */
package app.telsara.listeners;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import guideviews.StarShineRunnable;
import ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity;
import ora.lib.notificationclean.ui.view.ShiningStarView;

public final class GuideAnimatorEndListener extends AnimatorListenerAdapter {
    public final TelsaRaGuideActivity activity;

    public GuideAnimatorEndListener(TelsaRaGuideActivity telsaRaGuideActivity) {
        this.activity = telsaRaGuideActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        TelsaRaGuideActivity telsaRaGuideActivity = this.activity;
        telsaRaGuideActivity.starView.setVisibility(View.VISIBLE);
        ShiningStarView shiningStarView = telsaRaGuideActivity.starView;
        shiningStarView.getClass();
        shiningStarView.post(new StarShineRunnable(shiningStarView));
    }
}
