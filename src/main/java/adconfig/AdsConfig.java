package adconfig;

import logging.Logger2;
import config.RemoteConfig;

/**
 * Reads the ad setup from remote config ("ads" namespace): which mediation vendor serves the ads, its unit
 * ids, and the app-open timing. Missing keys leave the unit ids empty, so no ad is requested.
 */
public final class AdsConfig {
    public static final Logger2 logger = new Logger2("AdsConfig");

    private AdsConfig() {
    }

    public static VendorConfig getVendorConfig() {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        VendorConfig config = new VendorConfig();
        config.vendor = remoteConfig.getString("ads", "AdVendor", "max");
        config.interstitialUnitId = remoteConfig.getString("ads", "InterstitialAdUnitId", "");
        config.rewardedUnitId = remoteConfig.getString("ads", "RewardedAdUnitId", "");
        config.nativeUnitId = remoteConfig.getString("ads", "NativeAdUnitId", "");
        config.appOpenUnitId = remoteConfig.getString("ads", "AppOpenAdUnitId", "");
        config.backToFrontEnabled = remoteConfig.getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true);
        logger.debug("VendorConfig: " + config.vendor);
        return config;
    }

    public static TimingConfig getTimingConfig() {
        TimingConfig config = new TimingConfig();
        config.delay = RemoteConfig.getInstance().getLong(0L, "ads", "AppOpenAdLoadTimeout");
        return config;
    }

    /** App-open ads are off when the remote switch is off. */
    public static boolean isAppOpenAdDisabled() {
        return !RemoteConfig.getInstance().getBoolean("ads", "IsAppOpenAdEnabled", true);
    }

    public static final class VendorConfig {
        /** "admob" or "max". */
        public String vendor;
        public String interstitialUnitId;
        public String rewardedUnitId;
        public String nativeUnitId;
        public String appOpenUnitId;
        public boolean backToFrontEnabled;
    }

    public static final class TimingConfig {
        /** App-open load timeout in ms; 0 or less means the default. */
        public long delay;
    }
}
