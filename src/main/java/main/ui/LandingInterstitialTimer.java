/*
 * Counts down for a given total time on LandingActivity, checking every 200 ms whether an app open
 * interstitial ad is ready, and shows it only if enough time remains.
 */
package main.ui;

import adconfig.AdConfigs;

import android.os.CountDownTimer;

import logging.Logger2;

import ora.lib.main.ui.activity.LandingActivity;

import config.RemoteConfig;

public final class LandingInterstitialTimer extends CountDownTimer {
    public static final int STATE_IDLE = 0;
    public final LandingActivity activity;

    public LandingInterstitialTimer(LandingActivity activity, long total) {
        super(total, 200L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A finishing activity stops the countdown here, so onFinish never runs for it.
        if (this.activity.isFinishing()) {
            this.activity.countDownTimer.cancel();
        } else {
            boolean isReady = com.velvotra.core.d_2.b().c();
            if (isReady) {
                Logger2 log = AdConfigs.LOG;
                long minDuration = RemoteConfig.getInstance().getLong(2000L, "ads", "LoadAppOpenInterstitialAdMinDuration");
                // The minimum defaults to 2000 ms. Example: ready with 3000 ms left means it is
                // shown at once, while ready with 1500 ms left means it is skipped and onFinish
                // runs.
                if (millisUntilFinished >= minDuration) {
                    this.activity.countDownTimer.cancel();
                    // Cancelling and setting appOpenAdShown before posting keeps a second tick
                    // from showing the ad again.
                    this.activity.appOpenAdShown = true;
                    this.activity.runOnUiThread(new androidx.core.widget.a_2(this, 18));
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        // Reached only when time ran out without the ad becoming ready in the allowed window.
        LandingActivity.LOG.debug("No ad loaded");
        this.activity.runOnUiThread(new androidx.core.widget.b(this, 28));
    }
}
