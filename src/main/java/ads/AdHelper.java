package ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import config.RemoteConfig;
import logging.Logger2;

/**
 * Remote settings of the ad shown when the app comes back to the foreground (the back-to-front screen).
 */
public final class AdHelper {
    public static final Logger2 LOGGER = new Logger2("AdHelper");

    private AdHelper() {
    }

    /** Whether an interstitial is shown instead of the app-open ad. */
    public static boolean shouldShowInterstitial() {
        return RemoteConfig.getInstance().getBoolean("ads", "ShowInterstitialForBackToFront", false);
    }

    /** How long the back-to-front screen waits for its ad to load, in milliseconds. */
    public static long getAdUnitId() {
        return AdsHelper.getAppOpenAdTimeout();
    }

    /**
     * Shows an ad over an activity for a scene. Passed to UiUtils.showInterstitialAd, it shows the
     * interstitial when one is ready and does nothing when none is.
     */
    public interface ShowCallback extends app.common.util.UiUtils.AdShowCallback {
        void showAd(@NonNull Activity activity, @NonNull String scene);

        @Override
        default void onAdShown(Activity activity, String scene) {
            showAd(activity, scene);
        }

        @Override
        default void onAdSkipped(Activity activity) {
        }
    }
}
