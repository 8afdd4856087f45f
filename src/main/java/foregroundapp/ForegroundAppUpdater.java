/*
 * Runs one polling tick for ForegroundAppMonitor. It fetches the foreground task, ignores null or
 * empty results, and passes a changed package to the listener. lastPackageName advances only when
 * the listener returns true, so a rejected change is offered again on the next tick.
 */
package foregroundapp;

import android.text.TextUtils;

import logging.Logger2;

import app.foreground.TaskChangeHandler;

public final class ForegroundAppUpdater implements Runnable {
    public final ForegroundAppMonitor monitor;

    public ForegroundAppUpdater(ForegroundAppMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        ForegroundAppMonitor foregroundTaskMonitor = this.monitor;
        // The tick holds the monitor's lock, so the read of lastPackageName and its update happen
        // as one step with respect to other code that locks the monitor.
        synchronized (foregroundTaskMonitor) {
            TaskInfo taskInfo = foregroundTaskMonitor.getForegroundTaskInfo();
            Logger2 logger2;
            if (taskInfo == null) {
                logger2 = ForegroundAppMonitor.log;
                logger2.debug("taskInfo is null");
                return;
            }
            String packageName = taskInfo.packageName;
            if (TextUtils.isEmpty(packageName)) {
                logger2 = ForegroundAppMonitor.log;
                logger2.debug("packageName from TaskInfo is empty");
                return;
            }
            logger2 = ForegroundAppMonitor.log;
            logger2.debug("packageName: " + packageName);
            // If lastPackageName is null after a stop, equals returns false, so the package is
            // treated as a change.
            if (!packageName.equals(foregroundTaskMonitor.lastPackageName)) {
                ForegroundAppMonitor.TaskChangeListener taskChangeListen = foregroundTaskMonitor.listener;
                if (taskChangeListen != null) {
                    // The listener is cast to TaskChangeHandler, so any other TaskChangeListener
                    // implementation would fail here with a ClassCastException.
                    if (((TaskChangeHandler) taskChangeListen).onTaskChanged(taskInfo)) {
                        foregroundTaskMonitor.lastPackageName = packageName;
                    }
                }
            }
        }
    }
}
