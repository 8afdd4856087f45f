/*
 * Passes app foreground and background changes on to AdsManager's ad controllers. When the manager
 * is initialized and an activity is held, all five controllers are paused on background and
 * resumed on foreground. The banner controller is also paused or resumed outside that check, on
 * every transition.
 */
package com.velvotra.core;

import ads.ActivityHolder;
import logging.Logger2;

public final class AppStateCallback implements AdsAppStateController.AppStateListener {
    public final AdsManager adsManager;

    public AppStateCallback(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public final void onEnterBackground() {
        Logger2 log = AdsManager.LOG;
        log.debug("==> onAppGoBackground");
        AdsManager manager = adsManager;
        if (manager.initialized && ActivityHolder.getInstance().currentActivity != null) {
            log.info("Pause ads loading");
            log.debug("==> pauseLoadAds");
            manager.bannerController.onPause();
            manager.interstitialController.pause();
            manager.appOpenController.pause();
            manager.rewardController.pause();
            manager.nativeController.pause();
        }

        // Runs even when the check above fails, so bannerController must be set before any
        // background event; when the check passes, the banner gets onPause twice.
        manager.bannerController.onPause();
    }

    @Override
    public final void onEnterForeground() {
        Logger2 log = AdsManager.LOG;
        log.debug("==> onAppGoForeground");
        AdsManager manager = adsManager;
        if (manager.initialized && ActivityHolder.getInstance().currentActivity != null) {
            log.info("Resume ads loading");
            AdsManager.resumeLoadAds(manager);
        }

        manager.bannerController.onResume();
    }
}
