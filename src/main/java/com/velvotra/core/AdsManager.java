/*
 * Process-wide coordinator for ads. It holds the ad config, the provider facade and one controller
 * for each of five formats (banner, interstitial, app open, reward, native), and passes load,
 * pause and resume calls on to all five. The show methods first check that config, provider and
 * controller exist, and otherwise return null or report a dismissal at once. Loading starts only
 * once initialized is true.
 */
package com.velvotra.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.ActivityHolder;
import ads.AdConfig;
import adevent.AdImpressionInfo;
import ads.AdType;
import ads.AdUnitConfig;
import ads.NativeAdStyle;
import app.ads.init.AdShowChecker;
import app.base.ui.BaseFinishActivity;
import logging.Logger2;

public final class AdsManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile AdsManager instance;
    public static final Logger2 LOG = Logger2.create(AdsManager.class);

    /**
     * Gates startLoading: until it is true, calls there only record the activity and load nothing.
     */
    public boolean initialized = false;
    public AdConfig adConfig;
    public AdsFacade adsProvider;
    public AdUnitConfig adUnitConfig;
    public BannerAdHandler bannerController;
    public InterstitialAdController interstitialController;
    public AppOpenAdController appOpenController;
    public NativeAdController nativeController;
    public RewardAdController rewardController;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final NetworkState networkState = new NetworkState();

    /**
     * Static and takes the manager explicitly; all five controllers must already be set, since
     * none is null-checked before its resume call.
     */
    public static void resumeLoadAds(AdsManager resumesPausedAds) {
        LOG.debug("==> resumeLoadAds");
        resumesPausedAds.bannerController.onResume();
        resumesPausedAds.interstitialController.resume();
        resumesPausedAds.appOpenController.resume();
        resumesPausedAds.rewardController.resume();
        resumesPausedAds.nativeController.resume();
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets pendingShow, which makes BackToFrontController's next foreground return clear the flag
     * and skip the back-to-front activity once.
     */
    public static void setBackToFrontAdEnabled() {
        BackToFrontController.getInstance().pendingShow = true;
    }

    public boolean isInterstitialReady() {
        InterstitialAdController interstitialAdController = this.interstitialController;
        // Returns false, rather than throwing, when no interstitial controller has been set yet.
        return interstitialAdController != null && interstitialAdController.isReady();
    }

    /**
     * Every controller must be non-null here; startLoading reaches this only once initialized is
     * true.
     */
    public void loadAds() {
        LOG.debug("==> loadAds");
        bannerController.loadAd();
        interstitialController.loadAd();
        appOpenController.loadAd();
        rewardController.loadAd();
        nativeController.loadAd();
    }

    @Nullable
    public NativeAdPresenter showNativeAd(@NonNull NativeAdLoadListener nativeAdLoadListener) {
        AdConfig adConfig = this.adConfig;
        // Returns null unless a config with a non-empty appId and a provider are present, an
        // AdUnitConfig is set, and it allows Native ads.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.appId) && this.adsProvider != null) {
            AdUnitConfig adUnitConfig = this.adUnitConfig;
            if (adUnitConfig != null) {
                // adUnitConfig must really be an AdShowChecker, or this cast throws
                // ClassCastException.
                if (!((AdShowChecker) adUnitConfig).canShowAd(AdType.Native)) {
                    return null;
                }
                NativeAdPresenter nativeAdPresenter = this.adsProvider.getNativeAdPresenter();
                nativeAdPresenter.listener = nativeAdLoadListener;
                // The presenter is returned before the task posted here runs on the main thread;
                // its listener is set first, so it is already in place when that task runs.
                mainHandler.post(new androidx.media3.exoplayer.video.f_2(1, this, nativeAdPresenter));
                return nativeAdPresenter;
            }
        }
        return null;
    }

    public void showInterstitialAd(@NonNull Activity activity, @NonNull String adPlacementName, @Nullable AdShowListener adShowListener) {
        AdConfig adConfig = this.adConfig;
        // With no config or no controller, no ad is shown but onAdDismissed is still called, so a
        // caller that waits for dismissal before continuing is not left waiting.
        if (adConfig == null || interstitialController == null) {
            if (adShowListener != null) {
                adShowListener.onAdDismissed();
            }
        }
        else {
            interstitialController.show(activity, adPlacementName, adShowListener);
        }
    }

    public void startLoading(Activity activity) {
        LOG.debug("==> startLoading");
        // Only the first activity is recorded; a later call never replaces an activity already
        // held.
        if (ActivityHolder.getInstance().currentActivity == null) {
            ActivityHolder.getInstance().currentActivity = activity;
        }
        if (initialized) {
            loadAds();
        }
    }

    public interface AdDestroyable {
        void destroy();
    }

    public interface AdMarker {}

    /**
     * Every callback defaults to doing nothing, so implementers override only the events they
     * need.
     */
    public interface AdShowCallback {
        default void onAdClosed() {}
        default void onAdDismissed() {}
        default void onAdShowed() {}
    }

    public interface AdShowListener {
        default void onAdClosed() {}
        default void onAdDismissed() {}
        default void onAdShowed() {}
    }

    public interface AdDismissListener {
        default void onAdDismissed() {}
    }

    public interface BannerAdHandler {
        void loadAd();

        void onResume();

        void onPause();

        boolean isReady();

        void showBannerAd(@NonNull BaseFinishActivity activity, @NonNull String placementName, @Nullable AdShowCallback callback);
    }

    public interface InterstitialAdController {
        void loadAd();

        void resume();

        void pause();

        boolean isReady();

        void show(@NonNull Activity activity, @NonNull String placementName, @Nullable AdShowListener listener);
    }

    public interface AppOpenAdController {
        void loadAd();

        void resume();

        void pause();
    }

    public interface RewardAdController {
        void loadAd();

        void resume();

        void pause();
    }

    public interface NativeAdController {
        void loadAd();

        boolean isReady();

        void resume();

        void pause();

        void showNativeAd(NativeAdPresenter nativeAdPresenter);
    }

    /**
     * Generic over the provider's native ad, loader and view types; each provider supplies show,
     * and showNativeAd sets listener before handing the presenter out.
     */
    public abstract static class NativeAdPresenter<NativeAd, NativeAdLoader, NativeAdView> implements AdDestroyable {
        public NativeAdLoadListener listener;

        public abstract void show(@NonNull ViewGroup viewGroup, @NonNull NativeAdStyle nativeAdStyle, @NonNull String placementName, AdDismissListener adDismissListener);

        public NativeAdLoader nativeAdLoader;
        public NativeAd nativeAd;
        public NativeAdView nativeAdView;

        public final void showExitDialog(@NonNull LinearLayout linearLayout, @NonNull NativeAdStyle adShowListener) {
            // Uses the fixed placement name N_AppExitDialog and passes no dismiss listener.
            show(linearLayout, adShowListener, "N_AppExitDialog", null);
        }
    }

    public interface NativeAdLoadListener {
        void onNativeAdLoaded();
    }

    public interface InterstitialListener {
        default void onAdImpression(AdImpressionInfo adImpressionInfo) {}
        default void onAfterAdFailedToLoad(String str) {}
        default void onAfterAdFailedToShow(String str) {}
        default void onAfterAdLoaded(String str) {}
        default void onInterstitialAdClosed(String str) {}
    }
}
