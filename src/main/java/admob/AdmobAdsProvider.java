package admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.analytics.b0_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsFacade;
import com.velvotra.core.AdsManager;
import com.velvotra.core.d_2;

import ads.ActivityHolder;
import ads.AdConfig;
import ads.AdType;
import adkit.RetryHelper;
import app.appopen.MaxAppOpenAdController;
import app.appopen.MaxAppOpenAdProvider;
import logging.Logger2;
import ora.lib.ads.AdsDebugActivity;

/**
 * Facade over Google AdMob: interstitials load through AdMob and app-open ads through the AdMob loader of the
 * app-open provider. AdMob serves no rewarded or native format here, so those controllers load nothing.
 */
public final class AdmobAdsProvider implements AdsFacade {
    public static final Logger2 LOGGER = new Logger2("AdmobAdsProvider");

    public final Context context;
    public final AdsConfig adsConfig;
    public final InterstitialController interstitialController;
    public final MaxAppOpenAdController appOpenController;
    public final MaxAppOpenAdProvider appOpenProvider;
    public final AdsManager.AdMarker adMarker = new AdsManager.AdMarker() {
    };
    public final UnsupportedFormatController unsupportedController = new UnsupportedFormatController();

    public AdmobAdsProvider(Context context, AdsConfig adsConfig) {
        this.context = context.getApplicationContext();
        this.adsConfig = adsConfig;
        AdConfig adConfig = AdsManager.getInstance().adConfig;
        if (adConfig != null) {
            // Only the AdMob loader serves app-open ads under this vendor.
            adConfig.disableMaxAppOpen = true;
        }
        interstitialController = new InterstitialController(this.context, adsConfig);
        appOpenController = new MaxAppOpenAdController(adsConfig);
        appOpenProvider = new MaxAppOpenAdProvider(this.context, adsConfig);
    }

    @Override
    public void addAnalyticsListener(@NonNull b0_2 analyticsListener) {
        // The AdMob SDK needs no network setup here, so it counts as initialized at once.
        analyticsListener.reportInitialized();
    }

    @Override
    public AdsManager.BannerAdHandler getBannerAdHandler() {
        return appOpenProvider;
    }

    @Override
    public AdsManager.InterstitialAdController getInterstitialController() {
        return interstitialController;
    }

    @Override
    public AdsManager.NativeAdPresenter<?, ?, ?> getNativeAdPresenter() {
        return new AdsManager.NativeAdPresenter<Object, Object, Object>() {
            @Override
            public void show(@NonNull android.view.ViewGroup viewGroup, @NonNull ads.NativeAdStyle nativeAdStyle, @NonNull String placementName,
                             AdsManager.AdDismissListener adDismissListener) {
                if (adDismissListener != null) {
                    adDismissListener.onAdDismissed();
                }
            }

            @Override
            public void destroy() {
                listener = null;
            }
        };
    }

    @Override
    public AdsManager.AdMarker getNativeAdHandler() {
        return adMarker;
    }

    @Override
    public AdsManager.AppOpenAdController getAppOpenController() {
        return appOpenController;
    }

    @Override
    public AdsManager.RewardAdController getRewardController() {
        return unsupportedController;
    }

    @Override
    public AdsManager.NativeAdController getNativeAdController() {
        return unsupportedController;
    }

    @Override
    public void openDebugActivity(AdsDebugActivity activity) {
        LOGGER.debug("AdMob has no mediation debugger here");
    }

    @Override
    public void pauseAds() {
    }

    @Override
    public void resumeAds() {
    }

    /** Rewarded and native formats, which this vendor does not serve: nothing loads, nothing is ready. */
    public static final class UnsupportedFormatController implements AdsManager.RewardAdController, AdsManager.NativeAdController {
        @Override
        public void loadAd() {
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void resume() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void showNativeAd(AdsManager.NativeAdPresenter nativeAdPresenter) {
            LOGGER.debug("Native ads are not served by AdMob here");
        }
    }

    /** AdMob interstitials: a failed load is retried with backoff; a show that cannot happen ends with onAdDismissed. */
    public static final class InterstitialController implements AdsManager.InterstitialAdController {
        private static final long AD_EXPIRE_MS = 4 * 3600L * 1000;

        public final Context context;
        public final AdsConfig adsConfig;
        public final RetryHelper retryHelper = new RetryHelper();
        public InterstitialAd interstitialAd;
        public long loadTime;
        public boolean isLoading;
        public boolean paused;

        public InterstitialController(Context context, AdsConfig adsConfig) {
            this.context = context;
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
            if (TextUtils.isEmpty(adUnitId) || adsManager.adUnitConfig == null || !adsManager.adUnitConfig.canShowAd(AdType.Interstitial)) {
                return;
            }
            Context holder = ActivityHolder.getInstance().currentActivity;
            isLoading = true;
            InterstitialAd.load(holder != null ? holder : context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    isLoading = false;
                    interstitialAd = ad;
                    loadTime = SystemClock.elapsedRealtime();
                    retryHelper.reset();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    LOGGER.error("==> onAdFailedToLoad, errCode: " + error.getCode() + ", msg: " + error.getMessage(), null);
                    isLoading = false;
                    retryHelper.scheduleRetry(InterstitialController.this::doLoadAd);
                }
            });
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
            return interstitialAd != null && SystemClock.elapsedRealtime() - loadTime < AD_EXPIRE_MS;
        }

        @Override
        public void show(@NonNull Activity activity, @NonNull String placementName, @Nullable AdsManager.AdShowListener listener) {
            AdsManager adsManager = AdsManager.getInstance();
            if (!isReady() || adsManager.adUnitConfig == null || !adsManager.adUnitConfig.canShowAdInScene(AdType.Interstitial, placementName)) {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                doLoadAd();
                return;
            }
            InterstitialAd ad = interstitialAd;
            interstitialAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                    for (d_2.a_2 eventListener : adsConfig.listeners) {
                        eventListener.d(placementName);
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    for (d_2.a_2 eventListener : adsConfig.listeners) {
                        eventListener.onInterstitialAdClosed(placementName);
                    }
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                    loadAd();
                }
            });
            ad.show(activity);
        }
    }
}
