/*
 * Chains the DotProgress animation. When the animator this listener is attached to starts, it
 * builds and starts a second 0-to-99 animator that drives the dots. When the attached animator
 * ends, it marks the view finished.
 */
package app.mireria.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import ora.lib.mireria.ui.view.DotProgress;
import ora.lib.mireria.ui.view.DotProgressEndListener;

public final class DotProgressAnimListener extends AnimatorListenerAdapter {
   public final DotProgress progress;

   public DotProgressAnimListener(DotProgress progress) {
      super();
      this.progress = progress;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      DotProgress dotProgress = this.progress;
      dotProgress.finished = true;
      dotProgress.invalidate();
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      int trigger = DotProgress.DEFAULT_COUNT;
      DotProgress dotProgress = this.progress;
      dotProgress.getClass();
      // The range 0 to 99 with a linear interpolator makes progress rise evenly over the view's
      // duration. Kind 0 selects the DotProgress branch of the updater, and DotProgressEndListener
      // handles the end of this second animator.
      dotProgress.secondAnimator = ValueAnimator.ofInt(new int[]{0, 99});
      dotProgress.secondAnimator.setDuration(dotProgress.duration);
      dotProgress.secondAnimator.setInterpolator(new LinearInterpolator());
      dotProgress.secondAnimator.addUpdateListener(new ProgressAnimUpdater(dotProgress, 0));
      dotProgress.secondAnimator.addListener(new DotProgressEndListener(dotProgress));
      dotProgress.secondAnimator.start();
   }
}
