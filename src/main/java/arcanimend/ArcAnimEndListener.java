package arcanimend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.listener.ViewAnimatorUpdateListener;

import ora.lib.main.ui.view.TaskCompleteAnimView;

/**
 * After the arc turned, the ring closes (the sweep grows from 60 to 360 degrees) and the check
 * mark is drawn once it is nearly closed.
 */
public final class ArcAnimEndListener extends AnimatorListenerAdapter {
    public final TaskCompleteAnimView view;

    public ArcAnimEndListener(TaskCompleteAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 60f);
        animator.setDuration(340);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ViewAnimatorUpdateListener(view, 3));
        animator.start();
    }
}
