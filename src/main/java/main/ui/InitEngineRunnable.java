/*
 * One polling step while InitEngineActivity waits for an ad to be ready. If the ready check
 * passes, the activity is told that init completed for the given notification action. Otherwise
 * waitForEngineCompletion is called again with the same start time and one fewer retry, so the
 * count drops by one on each run.
 */
package main.ui;

import logging.Logger2;

import app.notification2.NotificationAction;

import ora.lib.main.ui.activity.InitEngineActivity;

public final class InitEngineRunnable implements Runnable {
    public final InitEngineActivity activity;
    public final NotificationAction task;
    public final long startTime;
    public final int retryCount;

    public InitEngineRunnable(InitEngineActivity activity, NotificationAction task, long startTime, int retryCount) {
        this.activity = activity;
        this.task = task;
        this.startTime = startTime;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        Logger2 logger = InitEngineActivity.LOG;
        this.activity.getClass();
        boolean isInterstitialReady = com.velvotra.core.d_2.b().c();
        NotificationAction task = this.task;
        if (isInterstitialReady) {
            this.activity.onEngineInitCompleted(task);
        } else {
            this.activity.waitForEngineCompletion(task, this.startTime, this.retryCount - 1);
        }
    }
}
