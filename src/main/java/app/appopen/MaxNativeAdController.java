package app.appopen;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PresenterDispatcher;

import ads.AdConfig;
import ads.AdType;
import adkit.RetryHelper;
import logging.Logger2;

/**
 * Keeps one MAX native ad loaded and hands it to the presenter that asks for it (or to the latest waiting
 * presenter once it loads). A failed load is retried with backoff; presenters keep waiting meanwhile.
 */
public final class MaxNativeAdController implements AdsManager.NativeAdController {
    public static final Logger2 LOGGER = new Logger2("MaxNativeAdController");

    public final Context context;
    public final RetryHelper retryHelper = new RetryHelper();
    public MaxNativeAdLoader loader;
    public MaxAd loadedAd;
    public MaxNativeAdView loadedView;
    public boolean isLoading = false;
    public boolean paused = false;

    public MaxNativeAdController(Context context) {
        this.context = context.getApplicationContext();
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
        String adUnitId = adConfig.getAdUnitId(AdType.Native);
        if (TextUtils.isEmpty(adUnitId)) {
            LOGGER.debug("NativeAdUnitId is empty, do not load");
            return;
        }
        if (adsManager.adUnitConfig == null || !adsManager.adUnitConfig.canShowAd(AdType.Native)) {
            return;
        }
        isLoading = true;
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, context);
        loader = nativeAdLoader;
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                LOGGER.debug("==> onNativeAdLoaded");
                isLoading = false;
                retryHelper.reset();
                loadedAd = ad;
                loadedView = nativeAdView;
                AdsManager.NativeAdPresenter<?, ?, ?> waiting = PresenterDispatcher.getInstance().pendingPresenters.poll();
                if (waiting != null) {
                    showNativeAd(waiting);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String unitId, MaxError error) {
                LOGGER.error("==> onNativeAdLoadFailed, errorCode: " + error.getCode() + ", message: " + error.getMessage(), null);
                isLoading = false;
                retryHelper.scheduleRetry(MaxNativeAdController.this::doLoadAd);
            }
        });
        nativeAdLoader.loadAd();
    }

    @Override
    public boolean isReady() {
        return loadedAd != null && loadedView != null;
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

    /** Gives the loaded ad to the presenter and tells its listener; without one, the presenter waits. */
    @Override
    @SuppressWarnings("unchecked")
    public void showNativeAd(AdsManager.NativeAdPresenter nativeAdPresenter) {
        if (!isReady()) {
            PresenterDispatcher.getInstance().pendingPresenters.push(nativeAdPresenter);
            doLoadAd();
            return;
        }
        nativeAdPresenter.nativeAd = loadedAd;
        nativeAdPresenter.nativeAdView = loadedView;
        nativeAdPresenter.nativeAdLoader = loader;
        loadedAd = null;
        loadedView = null;
        loader = null;
        if (nativeAdPresenter.listener != null) {
            nativeAdPresenter.listener.onNativeAdLoaded();
        }
        doLoadAd();
    }
}
