/*
 * Receives the events of the app open interstitial ad shown from LandingActivity and logs each
 * one. A failed show, a(), and a closed ad both call afterAppOpenAd, so the landing flow continues
 * however the ad ends; onAdShowed only logs.
 */
package main.ui;

import ora.lib.main.ui.activity.LandingActivity;

public final class LandingInterstitialCallback implements com.velvotra.core.d_2.l_2 {
    public final LandingInterstitialTimer timer;

    public LandingInterstitialCallback(LandingInterstitialTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void a() {
        LandingActivity.LOG.error("Fail to show app open interstitial ad", null);
        this.timer.activity.afterAppOpenAd();
    }

    @Override
    public final void onAdClosed() {
        LandingActivity.LOG.debug("On app open interstitial ad closed");
        this.timer.activity.afterAppOpenAd();
    }

    @Override
    public final void onAdShowed() {
        LandingActivity.LOG.debug("App open interstitial ad showed");
    }
}
