/*
 * Reacts to the end of an animation by finishing the cleaning screen. It follows the DotProgress
 * callback, cast to JunkCleaningView, to that view's listener, cast to CleanJunkListener, and then
 * works on that activity's cleaning view. There it sets progress to 100 and aims the masking view
 * at the progress center with the dot radius and accent color. It then posts a task on the masking
 * view, redraws, and sets the hint text to done. A callback or listener of any other class causes
 * a ClassCastException.
 */
package ora.lib.mireria.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;

import junk.CleanJunkListener;

import ora.lib.common.ui.view.MaskingView;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * An Class to listen the end of the progress, in order to invoke a callback to the activity.
 */
public final class DotProgressEndListener extends AnimatorListenerAdapter {

  public final DotProgress dotProgress;

  public DotProgressEndListener(DotProgress dotProgress) {
    this.dotProgress = dotProgress;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    // Null once the DotProgress has been detached, in which case nothing happens.
    final DotProgress.DotProgressCallback callback = dotProgress.callback;

    if (callback != null) {
      JunkCleaningView junkCleaningView = (JunkCleaningView) callback;
      JunkCleaningView.JunkCleaningListener listener = junkCleaningView.listener;

      if (listener != null) {
        // Everything after this line acts on the activity's cleaning view, which can differ from
        // junkCleaningView.
        JunkCleaningView view = ((CleanJunkListener) listener).activity.cleaningView;
        DotProgress progress = view.dotProgress;
        progress.finished = true;
        progress.progress = 100;

        final DotProgress.DotProgressCallback callback1 = progress.callback;
        if (callback1 != null) {
          float centerRadius = progress.radius;

          int maskingColor = progress.accentColor;
          Point location = progress.center;
          JunkCleaningView callbackView = (JunkCleaningView) callback1;
          // progress center translated into the cleaning view's coordinates
          Point actionPoint = new Point(location.x + (int) callbackView.dotProgress.getX(), location.y + (int) callbackView.dotProgress.getY());

          MaskingView maskingView = callbackView.maskingView;
          maskingView.center = actionPoint;
          maskingView.maxRadius = centerRadius;
          maskingView.color = maskingColor;
          // The masking fields are plain assignments, so invalidate is needed for them to show.
          maskingView.invalidate();

          View progressMaskingView = callbackView.maskingView;
          progressMaskingView.post(new g_2(progressMaskingView, 23));
        }
        // Redraws so the center text shows 100.
        progress.invalidate();
        TextView hintView = view.hintsView;
        hintView.setText(R.string.done);
      }
    }
  }
}
