/*
 * Waits for AdUnlockHelper.isPlacement5Ready to report true for the main activity, checking up to
 * five times and sleeping one second after each failed check, so its thread can block for about
 * five seconds. The outcome picks one of two runnables to run on the UI thread, and the result is
 * then tracked under Notification4NC.
 */
package app.telsara.listeners;

import app.core.AdUnlockHelper;

import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import app.ui.task.MultiTaskRunnable;

public final class PermissionCheckRunnable implements Runnable {
    public final TelsaRaMainActivity activity;

    public PermissionCheckRunnable(TelsaRaMainActivity telsaRaMainActivity) {
        this.activity = telsaRaMainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        int i = 0;
        // Polls up to five times, one second apart.
        while (true) {
            TelsaRaMainActivity telsaRaMainActivity = this.activity;
            if (i >= 5) {
                z = false;
                break;
            }
            z = AdUnlockHelper.isPlacement5Ready(telsaRaMainActivity);
            if (z) {
                break;
            }
            try {
                Thread.sleep(1000L);
                i++;
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the loop with an unchecked exception, so no
                // UI runnable is posted and nothing is tracked.
                throw new RuntimeException(e);
            }
        }
        if (z) {
            this.activity.runOnUiThread(new MultiTaskRunnable(this, 4));
        } else {
            this.activity.runOnUiThread(new androidx.core.widget.a_2(this, 24));
        }
        AdUnlockHelper.trackPermissionGrant("Notification4NC", z);
    }
}
