/*
 * Receives the events of the app open interstitial ad shown from the back-to-front landing screen
 * and logs each one. A failed show, a(), and a closed ad both call finishAfterAdShown on the
 * timer's activity, so the screen moves on however the ad ends; onAdShowed only logs.
 */
package main.ui;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class BackToFrontInterstitialCallback implements com.velvotra.core.d_2.l_2 {
    public final BackToFrontInterstitialTimer timer;

    public BackToFrontInterstitialCallback(BackToFrontInterstitialTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void a() {
        BackToFrontLandingActivity.LOGGER.error("Fail to show app open interstitial ad", null);
        this.timer.activity.finishAfterAdShown();
    }

    @Override
    public final void onAdClosed() {
        BackToFrontLandingActivity.LOGGER.debug("On app open interstitial ad closed");
        this.timer.activity.finishAfterAdShown();
    }

    @Override
    public final void onAdShowed() {
        BackToFrontLandingActivity.LOGGER.debug("App open interstitial ad showed");
    }
}
