/*
 * Supplies the AppLovin MAX implementation of the ads facade. The constructor builds one
 * controller per ad format plus an AdMarkerImpl and a MaxAppOpenAdProvider, and the getters return
 * those same instances, except the native presenter, which is built anew on each call.
 * Initialization runs in addAnalyticsListener: it sets privacy flags, selects MAX mediation,
 * stamps initStartTime, starts the SDK and starts an AppOpenTimer that polls for readiness.
 * onSdkInitialized later measures latency from that stamp, records consent when GDPR applies and
 * reports to the listener.
 */
package app.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.analytics.b0_2;

import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsFacade;
import com.velvotra.core.AdsManager;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import logging.Logger2;
import ora.lib.ads.AdsDebugActivity;

public final class AppLovinAdsProvider implements AdsFacade {
    public static final Logger2 LOGGER = Logger2.forClass(AppLovinAdsProvider.class);

    public final MaxInterstitialAdController maxAdsSource;
    public final MaxAppOpenAdController admobAdsSource;
    public final MaxRewardAdController adsSource;
    public final MaxNativeAdController adsNetworkTool;
    public final AdMarkerImpl adsStorageTool;
    public final MaxAppOpenAdProvider appOpenProvider;

    public final Context context;
    public final AdsConfig adsConfig;

    /**
     * Main-thread handler through which AppOpenTimer posts its results.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Elapsed-realtime stamp taken just before initializeSdk; it stays 0 until initialization
     * starts, and onSdkInitialized subtracts it to get the latency.
     */
    public long initStartTime = 0;

    public AppLovinAdsProvider(Context context, AdsConfig adsConfig) {
        this.context = context.getApplicationContext();
        this.adsConfig = adsConfig;
        maxAdsSource = new MaxInterstitialAdController(adsConfig);
        admobAdsSource = new MaxAppOpenAdController(adsConfig);
        adsSource = new MaxRewardAdController(this.context);
        adsNetworkTool = new MaxNativeAdController(context);
        adsStorageTool = new AdMarkerImpl(context);
        appOpenProvider = new MaxAppOpenAdProvider(context, adsConfig);
    }

    @Override
    public void pauseAds() {
        AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(true);
    }

    @Override
    public void addAnalyticsListener(@NonNull b0_2 listener) {
        // 设置非children_of_applicable_age: false , sale_of_info: false
        Context context = this.context;
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context);
        AppLovinPrivacySettings.setDoNotSell(false, context);
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        LOGGER.debug("Max do initialize");
        // Stamped before the SDK call so that the latency covers the whole start-up.
        initStartTime = SystemClock.elapsedRealtime();
        // No completion listener is passed, so readiness is detected by the timer started next.
        AppLovinSdk.initializeSdk(context, null);
        new AppOpenTimer(this, listener).start();
    }

    public static void onSdkInitialized(AppLovinAdsProvider appLovinAdsProvider, AdsMarker listener) {
        // Example: started at 10,000 ms and called at 10,850 ms gives a latency of 850 ms.
        long latency = SystemClock.elapsedRealtime() - appLovinAdsProvider.initStartTime;
        Context context = appLovinAdsProvider.context;
        LOGGER.debug("==> onSdkInitialized, latency: " + latency + "ms, AppLovinSdk.initialized: " + AppLovinSdk.getInstance(context).isInitialized());
        AppLovinSdkConfiguration configuration = AppLovinSdk.getInstance(context).getConfiguration();
        // With no configuration the consent step is skipped, but the listener is still notified
        // below.
        if (configuration != null) {
            if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) { // GDPR
                LOGGER.debug("Consent GDPR");
                // Only the APPLIES state records consent; the other states only log.
                AppLovinPrivacySettings.setHasUserConsent(true, context);
            } else if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                LOGGER.debug("No need to consent GDPR");
            } else {
                LOGGER.debug("Unknown GDPR consent dialog state");
            }
        }
        ((b0_2) listener).reportInitialized();
    }

    @Override
    public AdsManager.InterstitialAdController getInterstitialController() {
        return maxAdsSource;
    }

    @Override
    public AdsManager.AppOpenAdController getAppOpenController() {
        return admobAdsSource;
    }

    @Override
    public AdsManager.RewardAdController getRewardController() {
        return adsSource;
    }

    @Override
    public AdsManager.NativeAdController getNativeAdController() {
        return adsNetworkTool;
    }

    @Override
    public AdsManager.BannerAdHandler getBannerAdHandler() {
        return appOpenProvider;
    }

    @Override
    public AdsManager.AdMarker getNativeAdHandler() {
        return adsStorageTool;
    }

    @Override
    public AdsManager.NativeAdPresenter<?, ?, ?> getNativeAdPresenter() {
        return new MaxNativeAdPresenter(adsConfig);
    }

    @Override
    public void openDebugActivity(AdsDebugActivity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    @Override
    public void resumeAds() {
        AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(false);
    }
}
