package app.foreground;

import foregroundapp.ForegroundAppMonitor;
import foregroundapp.TaskInfo;

/**
 * Listener of the foreground app monitor that is told when another app comes to the front.
 */
public interface TaskChangeHandler extends ForegroundAppMonitor.TaskChangeListener {
    /**
     * Returns true when the change was taken, so the monitor stores the new package; false makes
     * the monitor report the same change again on its next tick.
     */
    boolean onTaskChanged(TaskInfo taskInfo);
}
