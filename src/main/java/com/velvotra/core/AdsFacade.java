/*
 * Contract for an ad provider backend. AdsManager reaches each per-format controller through these
 * getters, and can also pause or resume ad work and register an analytics listener.
 * AdsManager.showNativeAd calls getNativeAdPresenter once per request and then sets the
 * presenter's load listener.
 */
package com.velvotra.core;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.analytics.b0_2;

import ora.lib.ads.AdsDebugActivity;

public interface AdsFacade {
    void addAnalyticsListener(@NonNull b0_2 analyticsListener);

    AdsManager.BannerAdHandler getBannerAdHandler();

    AdsManager.InterstitialAdController getInterstitialController();

    AdsManager.NativeAdPresenter<?, ?, ?> getNativeAdPresenter();

    AdsManager.AdMarker getNativeAdHandler();

    AdsManager.AppOpenAdController getAppOpenController();

    AdsManager.RewardAdController getRewardController();

    AdsManager.NativeAdController getNativeAdController();

    void openDebugActivity(AdsDebugActivity activity);

    void pauseAds();

    void resumeAds();

    /**
     * Empty parent type for callback interfaces such as InitCallback.
     */
    interface AdsMarker {}

    /**
     * Told once the mediation SDK has initialized.
     */
    interface InitCallback extends AdsMarker {
        void reportInitialized();
    }
}
