/*
 * Connects app lifecycle events to the core ads controller. The first time remote config is ready,
 * it builds the ad configuration, picks AdMob or AppLovin as provider, wires the controllers and
 * the network and app-state callbacks, and registers AdShowEventListener. On every ready or
 * refresh it reloads the app-open lists and disabled scenes from remote config. Its public fields
 * hold state that AdShowChecker reads and AdShowEventListener writes.
 */
package app.ads.init;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.s_2;
import androidx.media3.exoplayer.analytics.b0_2;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsFacade;
import com.velvotra.core.AppStateCallback;
import com.velvotra.core.BackToFrontController;
import com.velvotra.core.NetworkStateCallback;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import adconfig.AdsConfig;
import admob.AdmobAdsProvider;
import admob.AdmobAdsProviderFactory;
import admodel.AdsFacadeBuilder;
import ads.AdConfig;
import ads.analytics.AdReporterRegistry;
import app.appopen.AppLovinAdsProvider;
import app.appopen.AppLovinAdsProviderFactory;
import logging.Logger2;
import ora.lib.main.ui.activity.BackToFrontLandingActivity;
import config.RemoteConfig;

public final class AdsManager extends AppLifecycleAdapter {
    public static final Logger2 LOG = Logger2.forClass(AdsManager.class);
    /**
     * Elapsed-realtime milliseconds of the last interstitial close in any scene; stays 0 until one
     * closes.
     */
    public long lastInterstitialShowTime;
    /**
     * Maps a scene name to the Long elapsed-realtime time at which its last interstitial closed.
     */
    public final HashMap lastShowTimeEachScene;
    public final HashSet appOpenBlacklist = new HashSet();
    public final HashSet appOpenWhitelist = new HashSet();
    /**
     * Scenes in which AdShowChecker refuses every ad type. The set is replaced whenever remote
     * config supplies a list.
     */
    public final HashSet disabledScenes = new HashSet();
    /**
     * Bound to the main looper so AdShowEventListener can post UI work from any thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdsManager() {
        this.lastInterstitialShowTime = 0L;
        this.lastShowTimeEachScene = new HashMap();
        // Creates the shared registry if needed and adds one AdjustRevenueTracker per AdsManager
        // instance, so impressions reach Adjust through AdShowEventListener.
        if (AdReporterRegistry.instance == null) {
            synchronized (AdReporterRegistry.class) {
                if (AdReporterRegistry.instance == null) {
                    AdReporterRegistry.instance = new AdReporterRegistry();
                }
            }
        }
        AdReporterRegistry adReporterRegistry = AdReporterRegistry.instance;
        adReporterRegistry.reporters.add(new AdjustRevenueTracker());
    }

    /**
     * Copies the vendor's four ad unit IDs and back-to-front flag into an AdConfig, with
     * BackToFrontLandingActivity as the landing screen. A delay of 0 or -5 becomes 500, while 1200
     * passes through unchanged.
     */
    public static AdConfig buildAdConfig(AdsConfig.VendorConfig vendorConfig, AdsConfig.TimingConfig timingConfig) {
        long delay = timingConfig.delay;
        // Falls back to 500 when no positive value is configured.
        return new AdConfig(vendorConfig.interstitialUnitId, vendorConfig.rewardedUnitId, vendorConfig.nativeUnitId,
                vendorConfig.appOpenUnitId, vendorConfig.backToFrontEnabled, BackToFrontLandingActivity.class,
                delay <= 0L ? 500L : delay);
    }

    @Override
    public final void onRemoteConfigReady(Application application) {
        LOG.debug("==> onRemoteConfigReady");
        // Full setup runs only while the core manager reports itself uninitialized. Later ready
        // callbacks skip straight to reloading the lists.
        if (!com.velvotra.core.AdsManager.getInstance().initialized) {
            AdShowChecker adShowChecker = new AdShowChecker(this, application);
            AdsConfig.VendorConfig vendorConfig = AdsConfig.getVendorConfig();
            AdsConfig.TimingConfig timingConfig = AdsConfig.getTimingConfig();
            com.velvotra.core.AdsManager adsController = com.velvotra.core.AdsManager.getInstance();
            AdConfig adConfig = buildAdConfig(vendorConfig, timingConfig);
            // Only a vendor equal to "admob", ignoring case, selects AdMob. Any other value,
            // including null, falls back to the AppLovin factory.
            AdsFacadeBuilder facadeBuilder = "admob".equalsIgnoreCase(vendorConfig.vendor) ? new AdmobAdsProviderFactory() : new AppLovinAdsProviderFactory();
            com.velvotra.core.AdsManager.LOG.info("==> initialize, " + adConfig);
            adsController.adConfig = adConfig;
            AdsFacade adsFacade = adsController.adsProvider = facadeBuilder.create(application, com.velvotra.core.d_2.b().i);
            // The checker must be installed before the AudienceNetworkAds call below, which casts
            // adUnitConfig back to AdShowChecker to get the application.
            adsController.adUnitConfig = adShowChecker;
            adsController.interstitialController = adsFacade.getInterstitialController();
            adsController.appOpenController = adsController.adsProvider.getAppOpenController();
            adsController.rewardController = adsController.adsProvider.getRewardController();
            adsController.nativeController = adsController.adsProvider.getNativeAdController();
            adsController.adsProvider.getNativeAdHandler();
            adsController.bannerController = adsController.adsProvider.getBannerAdHandler();
            AdsAppStateController controller = AdsAppStateController.getInstance();
            controller.listeners.add(new AppStateCallback(adsController));
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
            NetworkRequest request = new NetworkRequest.Builder().build();
            // A failed network-callback registration is logged, and setup continues without
            // network updates.
            try {
                connectivityManager.registerNetworkCallback(request, new NetworkStateCallback(adsController));
            } catch (Exception e) {
                com.velvotra.core.AdsManager.LOG.error(null, e);
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AudienceNetworkAds.initialize(((AdShowChecker) adsController.adUnitConfig).application);
            adsController.adsProvider.addAnalyticsListener(new b0_2(adsController, elapsedRealtime));
            BackToFrontController lifecycleTracker = BackToFrontController.getInstance();
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
            AdsAppStateController.getInstance().listeners.add(lifecycleTracker);
            BackToFrontController.getInstance().listener = new s_2(adsController, 3);
            // Log level 2 or below pauses the provider's ads; higher levels resume them.
            if (Logger2.logLevel <= 2) {
                adsController.adsProvider.pauseAds();
            } else {
                adsController.adsProvider.resumeAds();
            }
            adsController.bannerController.loadAd();
            com.velvotra.core.d_2.b().i.a.add(new AdShowEventListener(this, application));
        }
        // Touches AdsConfig so its static state is initialized.
        Logger2 logger = AdsConfig.logger;
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Blacklist and whitelist entries are added without clearing, so they accumulate over
        // ready and refresh calls, while disabled scenes are cleared and replaced. A null array
        // leaves each set unchanged.
        String[] blacklist = remoteConfig.toStringArray(remoteConfig.getValue("ads", "AppOpenAdBlacklist"));
        if (blacklist != null) {
            this.appOpenBlacklist.addAll(Arrays.asList(blacklist));
        }
        RemoteConfig remoteConfig2 = RemoteConfig.getInstance();
        String[] whitelist = remoteConfig2.toStringArray(remoteConfig2.getValue("ads", "AppOpenAdWhitelist"));
        if (whitelist != null) {
            this.appOpenWhitelist.addAll(Arrays.asList(whitelist));
        }
        RemoteConfig remoteConfig3 = RemoteConfig.getInstance();
        String[] scenes = remoteConfig3.toStringArray(remoteConfig3.getValue("ads", "DisabledScenes"));
        if (scenes != null) {
            // Clearing first means a remote list of "a" arriving after "a" and "b" leaves only
            // "a".
            this.disabledScenes.clear();
            this.disabledScenes.addAll(Arrays.asList(scenes));
        }
    }

    @Override
    public final void onRemoteConfigRefreshed() {
        LOG.debug("==> onRemoteConfigRefreshed");
        AdsConfig.VendorConfig vendorConfig = AdsConfig.getVendorConfig();
        AdsConfig.TimingConfig timingConfig = AdsConfig.getTimingConfig();
        AdsFacade adsFacade = com.velvotra.core.AdsManager.getInstance().adsProvider;
        String vendor = vendorConfig.vendor;
        // The config is rebuilt only when the configured vendor matches the running provider:
        // "admob" with an AdmobAdsProvider, or any other vendor with an AppLovinAdsProvider. After
        // a vendor switch the old config stays, because the provider itself is not rebuilt here.
        if (!("admob".equalsIgnoreCase(vendor) && (adsFacade instanceof AdmobAdsProvider)) && ("admob".equalsIgnoreCase(vendor) || !(adsFacade instanceof AppLovinAdsProvider))) {
        } else {
            com.velvotra.core.AdsManager.getInstance().adConfig = buildAdConfig(vendorConfig, timingConfig);
        }
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        String[] blacklist = remoteConfig.toStringArray(remoteConfig.getValue("ads", "AppOpenAdBlacklist"));
        if (blacklist != null) {
            this.appOpenBlacklist.addAll(Arrays.asList(blacklist));
        }
        RemoteConfig remoteConfig2 = RemoteConfig.getInstance();
        String[] whitelist = remoteConfig2.toStringArray(remoteConfig2.getValue("ads", "AppOpenAdWhitelist"));
        if (whitelist != null) {
            this.appOpenWhitelist.addAll(Arrays.asList(whitelist));
        }
        RemoteConfig remoteConfig3 = RemoteConfig.getInstance();
        String[] scenes = remoteConfig3.toStringArray(remoteConfig3.getValue("ads", "DisabledScenes"));
        if (scenes != null) {
            HashSet hashSet = this.disabledScenes;
            hashSet.clear();
            hashSet.addAll(Arrays.asList(scenes));
        }
    }
}
