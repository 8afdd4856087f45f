package app.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsManager;
import com.velvotra.core.d_2;

import ads.ActivityHolder;
import ads.AdConfig;
import ads.AdType;
import adkit.RetryHelper;
import logging.Logger2;
import max.AdRevenueLogger;

/**
 * Loads and shows MAX interstitials. A failed load is retried with backoff; a show that cannot happen (not
 * allowed in the scene, nothing loaded) ends at once with onAdDismissed, so the caller's flow goes on.
 */
public final class MaxInterstitialAdController implements AdsManager.InterstitialAdController {
    public static final Logger2 LOGGER = new Logger2("MaxInterstitialAdController");
    /** A loaded interstitial is dropped after 4 hours. */
    private static final long AD_EXPIRE_MS = 4 * 3600L * 1000;

    public final AdsConfig adsConfig;
    public final RetryHelper retryHelper = new RetryHelper();
    public MaxInterstitialAd interstitialAd;
    public boolean isLoading = false;
    public boolean paused = false;
    public long loadTime = 0;

    public MaxInterstitialAdController(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    @Override
    public void loadAd() {
        retryHelper.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        AdsManager adsManager = AdsManager.getInstance();
        AdConfig adConfig = adsManager.adConfig;
        if (adConfig == null || paused || isLoading || isReady()) {
            return;
        }
        String adUnitId = adConfig.getAdUnitId(AdType.Interstitial);
        if (TextUtils.isEmpty(adUnitId)) {
            LOGGER.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }
        if (adsManager.adUnitConfig == null || !adsManager.adUnitConfig.canShowAd(AdType.Interstitial)) {
            LOGGER.debug("Skip loading, should not load");
            return;
        }
        Context context = ActivityHolder.getInstance().currentActivity;
        if (context == null) {
            LOGGER.debug("No activity held, do not load");
            return;
        }
        isLoading = true;
        MaxInterstitialAd ad = new MaxInterstitialAd(adUnitId, context);
        interstitialAd = ad;
        ad.setListener(new LoadListener(ad));
        ad.loadAd();
    }

    @Override
    public void resume() {
        paused = false;
        if (!isReady()) {
            loadAd();
        }
    }

    @Override
    public void pause() {
        paused = true;
        retryHelper.reset();
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady() && SystemClock.elapsedRealtime() - loadTime < AD_EXPIRE_MS;
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull String placementName, @Nullable AdsManager.AdShowListener listener) {
        AdsManager adsManager = AdsManager.getInstance();
        if (adsManager.adUnitConfig == null || !adsManager.adUnitConfig.canShowAdInScene(AdType.Interstitial, placementName)) {
            LOGGER.debug("Skip showAd, should not show, scene: " + placementName);
            if (listener != null) {
                listener.onAdDismissed();
            }
            return;
        }
        if (!isReady()) {
            LOGGER.debug("Interstitial Ad is not ready, fail to show, scene: " + placementName);
            if (listener != null) {
                listener.onAdDismissed();
            }
            doLoadAd();
            return;
        }
        MaxInterstitialAd ad = interstitialAd;
        ad.setListener(new ShowListener(placementName, listener));
        ad.setRevenueListener(maxAd -> AdRevenueLogger.logRevenue(activity, AdType.Interstitial, maxAd, placementName, adsConfig));
        ad.showAd(placementName);
    }

    private final class LoadListener implements MaxAdListener {
        private final MaxInterstitialAd ad;

        LoadListener(MaxInterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            LOGGER.debug("==> onAdLoaded");
            isLoading = false;
            loadTime = SystemClock.elapsedRealtime();
            retryHelper.reset();
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            LOGGER.error("==> onAdLoadFailed, errorCode: " + error.getCode() + ", message: " + error.getMessage(), null);
            isLoading = false;
            if (interstitialAd == ad) {
                interstitialAd = null;
            }
            retryHelper.scheduleRetry(MaxInterstitialAdController.this::doLoadAd);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        }
    }

    private final class ShowListener implements MaxAdListener {
        private final String scene;
        private final AdsManager.AdShowListener listener;

        ShowListener(String scene, AdsManager.AdShowListener listener) {
            this.scene = scene;
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            LOGGER.debug("==> onAdDisplayed, scene: " + scene);
            if (listener != null) {
                listener.onAdShowed();
            }
            for (d_2.a_2 eventListener : adsConfig.listeners) {
                eventListener.d(scene);
            }
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            LOGGER.debug("==> onAdHidden, scene: " + scene);
            interstitialAd = null;
            if (listener != null) {
                listener.onAdClosed();
            }
            for (d_2.a_2 eventListener : adsConfig.listeners) {
                eventListener.onInterstitialAdClosed(scene);
            }
            loadAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
            LOGGER.error("==> onAdDisplayFailed, errorCode: " + error.getCode() + ", scene: " + scene, null);
            interstitialAd = null;
            if (listener != null) {
                listener.onAdDismissed();
            }
            loadAd();
        }
    }
}
