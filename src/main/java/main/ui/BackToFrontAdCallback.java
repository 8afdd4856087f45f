/*
 * Receives the events of the app open ad shown from the back-to-front landing screen and logs each
 * one. A failed show, a(), and a closed ad both call finishAfterAdShown on the timer's activity,
 * so the screen moves on however the ad ends; onAdShowed only logs.
 */
package main.ui;

import ora.lib.main.ui.activity.BackToFrontLandingActivity;

public final class BackToFrontAdCallback implements com.velvotra.core.d_2.k_2 {
    public final BackToFrontAdTimer timer;

    public BackToFrontAdCallback(BackToFrontAdTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void a() {
        BackToFrontLandingActivity.LOGGER.error("Fail to show app open ad", null);
        this.timer.activity.finishAfterAdShown();
    }

    @Override
    public final void onAdClosed() {
        BackToFrontLandingActivity.LOGGER.debug("on app open ad closed");
        this.timer.activity.finishAfterAdShown();
    }

    @Override
    public final void onAdShowed() {
        BackToFrontLandingActivity.LOGGER.debug("App open ad showed");
    }
}
