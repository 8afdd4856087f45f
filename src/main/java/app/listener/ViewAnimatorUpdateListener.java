/*
 * Per-frame animator listener whose kind picks the target and the change. Kind 0 writes a
 * percentage into VirusPatternUpdateActivity's status text, and kinds 1 and 2 set a MaskingView's
 * progress or a DotProgress's angle offset and redraw. Any other value grows
 * TaskCompleteAnimView's arc and, once the value reaches 58, starts a single follow-up animation.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;

import app.mireria.anim.ProgressAnimUpdater;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.common.ui.view.MaskingView;
import ora.lib.mireria.ui.view.DotProgress;
import ora.lib.main.ui.view.TaskCompleteAnimEndListener;
import ora.lib.main.ui.view.TaskCompleteAnimView;

import phone.master.clean.battery.antivirus.ora.R;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    /**
     * Both Activity and View implement KeyEvent.Callback, so this one field can hold the activity
     * for kind 0 and the views for the others.
     */
    public final KeyEvent.Callback target;

    public ViewAnimatorUpdateListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                // Requires an integer animator; a value of 42 is passed as the argument of
                // th_percentage_text.
                int value = (int) animation.getAnimatedValue();
                activity.statusText.setText(activity.getString(R.string.th_percentage_text, value));
                return;
            }
            case 1: {
                MaskingView maskingView = (MaskingView) target;
                maskingView.progress = (float) animation.getAnimatedValue();
                maskingView.invalidate();
                return;
            }
            case 2: {
                DotProgress dotProgress = (DotProgress) target;
                dotProgress.angleOffset = (float) animation.getAnimatedValue();
                dotProgress.invalidate();
                return;
            }
            default: {
                TaskCompleteAnimView taskCompleteAnimView = (TaskCompleteAnimView) target;
                float value = (float) animation.getAnimatedValue();
                // Example: a value of 0 gives start 210 and sweep 60; a value of 58 gives start
                // 268 and sweep 350.
                taskCompleteAnimView.arcStartAngle = value + 210;
                taskCompleteAnimView.arcSweepAngle = 60 + value * 5;
                taskCompleteAnimView.invalidate();

                if (value >= 58) {
                    taskCompleteAnimView.showCheck = true;
                    // completed is set right after starting, so later frames at or above 58 keep
                    // showCheck true but start no second animator.
                    if (!taskCompleteAnimView.completed) {
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 100.0f);
                        animator.setDuration(340);
                        animator.setInterpolator(new LinearInterpolator());
                        // The new animator runs from 0 to 100 over 340 ms at constant speed,
                        // feeding ProgressAnimUpdater kind 2, and notifies
                        // TaskCompleteAnimEndListener when it ends.
                        animator.addUpdateListener(new ProgressAnimUpdater(taskCompleteAnimView, 2));
                        animator.addListener(new TaskCompleteAnimEndListener(taskCompleteAnimView));
                        animator.start();

                        taskCompleteAnimView.completed = true;
                    }
                }
                break;
            }
        }
    }
}
