/*
 * Receives the events of the app open ad shown from LandingActivity and logs each one. A failed
 * show, a(), and a closed ad both call afterAppOpenAd, so the landing flow continues however the
 * ad ends; onAdShowed only logs.
 */
package main.ui;

import ora.lib.main.ui.activity.LandingActivity;

public final class LandingAdCallback implements com.velvotra.core.d_2.k_2 {
    public final LandingAdTimer timer;

    public LandingAdCallback(LandingAdTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void a() {
        LandingActivity.LOG.error("Fail to show app open ad", null);
        this.timer.activity.afterAppOpenAd();
    }

    @Override
    public final void onAdClosed() {
        LandingActivity.LOG.debug("on app open ad closed");
        this.timer.activity.afterAppOpenAd();
    }

    @Override
    public final void onAdShowed() {
        LandingActivity.LOG.debug("App open ad showed");
    }
}
