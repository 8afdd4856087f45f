/*
 * Counts down for a given total time on LandingActivity, checking every 200 ms whether an app open
 * ad is ready, and shows it only if enough time remains.
 */
package main.ui;

import adconfig.AdConfigs;

import android.os.CountDownTimer;

import app.indexing.DispatchRunnable;

import logging.Logger2;

import ora.lib.main.ui.activity.LandingActivity;

import config.RemoteConfig;

public final class LandingAdTimer extends CountDownTimer {
    public static final int STATE_IDLE = 0;
    public final LandingActivity activity;

    public LandingAdTimer(LandingActivity activity, long total) {
        super(total, 200L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // If the activity is finishing, countDownTimer is cancelled, so no later tick or onFinish
        // acts on it.
        if (this.activity.isFinishing()) {
            this.activity.countDownTimer.cancel();
        } else {
            com.velvotra.core.d_2.b adController = com.velvotra.core.d_2.b().h;
            boolean isReady = adController != null && adController.c();
            if (isReady) {
                Logger2 log = AdConfigs.LOG;
                long minDuration = RemoteConfig.getInstance().getLong(800L, "ads", "LoadAppOpenAdMinDuration");
                // Remote-config minimum, 800 ms by default. Example: an ad ready with 900 ms left
                // is shown, while one first ready at 400 ms left is not, and the countdown ends in
                // onFinish.
                if (millisUntilFinished >= minDuration) {
                    this.activity.countDownTimer.cancel();
                    // Cancelling before posting, plus the appOpenAdShown flag, keeps a later tick
                    // from showing the ad twice and stops onFinish.
                    this.activity.appOpenAdShown = true;
                    this.activity.runOnUiThread(new DispatchRunnable(this, 22));
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        // Runs only when the countdown expired without a ready ad inside the allowed window.
        LandingActivity.LOG.debug("No ad loaded");
        this.activity.runOnUiThread(new androidx.activity.d_2(this, 28));
    }
}
