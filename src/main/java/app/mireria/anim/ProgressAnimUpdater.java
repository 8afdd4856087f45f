/*
 * One AnimatorUpdateListener shared by three animated views, chosen by kind. Each frame it copies
 * the animator's current value into a field on the target view and invalidates it so the view
 * redraws from that field. The DotProgress branch also reveals the junk-process icons once
 * progress passes 60.
 */
package app.mireria.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import logging.Logger2;

import ora.lib.mireria.ui.view.DotProgress;
import ora.lib.mireria.ui.view.JunkCleaningView;
import ora.lib.mireria.ui.view.JunkProcessView;
import ora.lib.main.ui.view.InitEngineRingAnimView;
import ora.lib.main.ui.view.TaskCompleteAnimView;

import phone.master.clean.battery.antivirus.ora.R;

public final class ProgressAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
   /**
    * Must match the runtime type of target: 0 for DotProgress, 1 for InitEngineRingAnimView, and
    * any other value for TaskCompleteAnimView. A mismatch throws ClassCastException on the first
    * frame.
    */
   public final int kind;
   public final View target;

   public ProgressAnimUpdater(View target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onAnimationUpdate(ValueAnimator animator) {
      switch (this.kind) {
         case 0:
            DotProgress dotProgress = (DotProgress) this.target;
            // Once finished is set, the view keeps its last progress, but the threshold check
            // below still runs.
            if (!dotProgress.finished) {
               dotProgress.progress = (Integer) animator.getAnimatedValue();
               dotProgress.invalidate();
            }

            // The loading flag makes the icon reveal happen at most once. For example, the first
            // frame at 61 triggers it, and later frames skip it. Without a callback the reveal is
            // skipped and loading stays false, so the check repeats on every frame.
            if (dotProgress.progress > 60 && !dotProgress.loading) {
               DotProgress.DotProgressCallback callback = dotProgress.callback;
               if (callback != null) {
                  // The flag is set before the views are touched, which prevents a second reveal
                  // on later frames.
                  dotProgress.loading = true;
                  JunkProcessView processView = ((JunkCleaningView) callback).processView;
                  // A single loaded Animation instance is started on all three icons, so they
                  // scale in together.
                  Animation animation = AnimationUtils.loadAnimation(processView.getContext(), R.anim.scale_in);
                  processView.osIcon.startAnimation(animation);
                  processView.trashIcon.startAnimation(animation);
                  processView.cpuIcon.startAnimation(animation);
                  processView.osIcon.setVisibility(View.VISIBLE);
                  processView.trashIcon.setVisibility(View.VISIBLE);
                  processView.cpuIcon.setVisibility(View.VISIBLE);
                  return;
               }
            }
            break;
         case 1:
            InitEngineRingAnimView ringView = (InitEngineRingAnimView) this.target;
            int style = InitEngineRingAnimView.DEFAULT_STYLE;
            // Kind 1 expects the animator to produce Float values. An Integer-valued animator
            // would throw ClassCastException here.
            ringView.sweepAngle = (Float) animator.getAnimatedValue();
            ringView.invalidate();
            return;
         default:
            TaskCompleteAnimView completeView = (TaskCompleteAnimView) this.target;
            Logger2 log = TaskCompleteAnimView.LOG;
            // The default branch also expects Float values, which it stores as the check-mark
            // progress.
            completeView.checkProgress = (Float) animator.getAnimatedValue();
            completeView.invalidate();
      }
   }
}
