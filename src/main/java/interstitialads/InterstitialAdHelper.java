package interstitialads;

import android.app.Activity;

import app.common.util.UiUtils;

/**
 * Shows the interstitial of a scene when one may be shown, and tells the caller which way it went.
 */
public final class InterstitialAdHelper {
    private InterstitialAdHelper() {
    }

    public interface Callback {
        void onAdReady(Activity activity, String scene);

        void onAdSkipped(Activity activity);
    }

    public static void tryShowInterstitial(Activity activity, String scene, Callback callback) {
        UiUtils.showInterstitialAd(activity, scene, new UiUtils.AdShowCallback() {
            @Override
            public void onAdShown(Activity shownActivity, String shownScene) {
                callback.onAdReady(shownActivity, shownScene);
            }

            @Override
            public void onAdSkipped(Activity skippedActivity) {
                callback.onAdSkipped(skippedActivity);
            }
        });
    }
}
