package ads;

import config.RemoteConfig;

/**
 * The remote settings of the app-open ad on the landing screen.
 */
public final class AdsHelper {
    private AdsHelper() {
    }

    /**
     * Whether an interstitial is shown in place of the app-open ad.
     */
    public static boolean shouldShowInterstitialForAppOpen() {
        return RemoteConfig.getInstance().getBoolean("ads", "ShowInterstitialForAppOpen", false);
    }

    /**
     * How long the landing screen waits for the ad to load, in milliseconds.
     */
    public static long getAppOpenAdTimeout() {
        return RemoteConfig.getInstance().getLong(5000L, "ads", "AppOpenAdTimeout");
    }
}
