package ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * The ad unit ids and switches the ads run with, built from remote config when it is ready. The app-open
 * unit id serves both networks: MAX takes it as one id, AdMob as a JSON array of line-item ids.
 */
public final class AdConfig {
    /** Key of the mediation app; empty when none is configured, which turns native ads off. */
    public String appId = "";
    public final String interstitialAdUnitId;
    public final String rewardedAdUnitId;
    public final String nativeAdUnitId;
    public final String maxAppOpenAdUnitId;
    public final String admobAppOpenAdUnitId;
    public final boolean backToFrontEnabled;
    /** Screen shown when the app returns to the foreground; null turns the back-to-front ad off. */
    public final Class<? extends Activity> backToFrontActivityClass;
    /** How long an app-open ad may take to load, in ms. */
    public final long appOpenLoadTimeout;
    public boolean disableMaxAppOpen = false;
    public boolean allowBackgroundLoad = false;

    public AdConfig(String interstitialAdUnitId, String rewardedAdUnitId, String nativeAdUnitId, String appOpenAdUnitId,
                    boolean backToFrontEnabled, Class<? extends Activity> backToFrontActivityClass, long appOpenLoadTimeout) {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.maxAppOpenAdUnitId = appOpenAdUnitId;
        this.admobAppOpenAdUnitId = appOpenAdUnitId;
        this.backToFrontEnabled = backToFrontEnabled;
        this.backToFrontActivityClass = backToFrontEnabled ? backToFrontActivityClass : null;
        this.appOpenLoadTimeout = appOpenLoadTimeout;
    }

    public String getAdUnitId(@NonNull AdType adType) {
        switch (adType) {
            case Interstitial:
                return interstitialAdUnitId;
            case Rewarded:
                return rewardedAdUnitId;
            case Native:
                return nativeAdUnitId;
            case AppOpen:
                return !TextUtils.isEmpty(maxAppOpenAdUnitId) ? maxAppOpenAdUnitId : admobAppOpenAdUnitId;
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "AdConfig{interstitial=" + interstitialAdUnitId + ", rewarded=" + rewardedAdUnitId + ", native=" + nativeAdUnitId
                + ", appOpen=" + maxAppOpenAdUnitId + ", backToFront=" + backToFrontEnabled + ", appOpenLoadTimeout=" + appOpenLoadTimeout + "}";
    }
}
