package arcanim;

import android.animation.ValueAnimator;

import ora.lib.main.ui.view.TaskCompleteAnimView;

/**
 * Drives the rotating arc of the task-complete view; {@code mode} picks which value it sets.
 */
public final class ArcAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TaskCompleteAnimView view;
    public final int mode;

    public ArcAnimUpdateListener(TaskCompleteAnimView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 2:
                // The short arc turns from -90 to 210 degrees.
                view.arcStartAngle = (float) animation.getAnimatedValue();
                view.invalidate();
                return;
            default:
                break;
        }
    }
}
