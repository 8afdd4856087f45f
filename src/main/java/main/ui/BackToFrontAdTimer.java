/*
 * Counts down for a given total time, checking every 200 ms whether an app open ad is ready on the
 * back-to-front landing screen, and shows the ad only if enough time is left.
 */
package main.ui;

import adconfig.AdConfigs;

import android.os.CountDownTimer;

import app.indexing.DispatchRunnable;

import logging.Logger2;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

import config.RemoteConfig;

public final class BackToFrontAdTimer extends CountDownTimer {
    public static final int STATE_IDLE = 0;
    public final BackToFrontLandingActivity activity;

    public BackToFrontAdTimer(BackToFrontLandingActivity activity, long total) {
        super(total, 200L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Once the activity is finishing, the timer cancels itself, so no further ticks and no
        // onFinish reach it.
        if (this.activity.isFinishing()) {
            this.activity.adTimer.cancel();
        } else {
            com.velvotra.core.d_2.b adController = com.velvotra.core.d_2.b().h;
            boolean isReady = adController != null && adController.c();
            if (isReady) {
                Logger2 log = AdConfigs.LOG;
                long minDuration = RemoteConfig.getInstance().getLong(800L, "ads", "LoadAppOpenAdMinDuration");
                // The ad is shown only while at least the remote-config minimum remains, 800 ms by
                // default. Example: with a 5000 ms total, an ad ready with 1000 ms left is shown,
                // while one first ready with 600 ms left is skipped and onFinish runs instead.
                if (millisUntilFinished >= minDuration) {
                    this.activity.adTimer.cancel();
                    // Cancelling first and setting adDisplayed stops later ticks from showing the
                    // ad again and keeps onFinish from firing.
                    this.activity.adDisplayed = true;
                    this.activity.runOnUiThread(new androidx.appcompat.widget.g_2(this, 26));
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        // Reached only when the countdown ran out without being cancelled, that is, no ready ad
        // appeared with enough time left.
        BackToFrontLandingActivity.LOGGER.debug("No ad loaded");
        this.activity.runOnUiThread(new DispatchRunnable(this, 21));
    }
}
