/*
 * An animator end listener for TaskCompleteAnimView that logs the end and then reports completion
 * to the view's OnTaskCompleteListener. The listener is read only when the animation ends, so a
 * listener set while the animation runs is still notified.
 */
package ora.lib.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TaskCompleteAnimEndListener extends AnimatorListenerAdapter {
    public final TaskCompleteAnimView view;

    public TaskCompleteAnimEndListener(TaskCompleteAnimView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TaskCompleteAnimView.LOG.info("tick animation end");
        // render complete
        TaskCompleteAnimView.OnTaskCompleteListener listener = view.listener;
        // No listener set means the end is only logged.
        if (listener != null) {
            listener.onTaskComplete(view);
        }
    }
}
