/*
 * Counts down for a given total time, checking every 200 ms whether an app open interstitial ad is
 * ready on the back-to-front landing screen, and shows the ad only if enough time is left.
 */
package main.ui;

import adconfig.AdConfigs;

import android.os.CountDownTimer;

import logging.Logger2;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

import config.RemoteConfig;

public final class BackToFrontInterstitialTimer extends CountDownTimer {
    public static final int STATE_IDLE = 0;
    public final BackToFrontLandingActivity activity;

    public BackToFrontInterstitialTimer(BackToFrontLandingActivity activity, long total) {
        super(total, 200L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A finishing activity cancels adTimer, so neither further ticks nor onFinish run.
        if (this.activity.isFinishing()) {
            this.activity.adTimer.cancel();
        } else {
            boolean isReady = com.velvotra.core.d_2.b().c();
            if (isReady) {
                Logger2 log = AdConfigs.LOG;
                long minDuration = RemoteConfig.getInstance().getLong(2000L, "ads", "LoadAppOpenInterstitialAdMinDuration");
                // The remote-config minimum defaults to 2000 ms here. Example: an ad ready with
                // 2400 ms left is shown, while one ready with 1800 ms left waits out the countdown
                // and onFinish runs.
                if (millisUntilFinished >= minDuration) {
                    this.activity.adTimer.cancel();
                    // Cancelling and setting adDisplayed before posting keeps later ticks from
                    // showing the ad twice.
                    this.activity.adDisplayed = true;
                    this.activity.runOnUiThread(new androidx.activity.d_2(this, 27));
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        // Runs only when no ready ad met the minimum before time ran out.
        BackToFrontLandingActivity.LOGGER.debug("No ad loaded");
        this.activity.runOnUiThread(new androidx.core.widget.a_2(this, 17));
    }
}
