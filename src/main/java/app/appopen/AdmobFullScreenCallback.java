/*
 * Relays an AdMob app-open ad's full-screen events to a show callback and clears the loader's
 * cached ad once the ad is shown, dismissed or fails to show. Clearing it makes the loader's
 * isAdReady false, so the same ad object is not offered again. A failure to show is reported as
 * onAdDismissed, which the wrapper treats as a failed show.
 */
package app.appopen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdmobFullScreenCallback extends FullScreenContentCallback {
    public final MaxAppOpenAdProvider.AdmobAppOpenAdLoader loader;
    public final com.velvotra.core.AdsManager.AdShowCallback callback;
    /**
     * Kept only so that the shown event can log the ad unit id.
     */
    public final AppOpenAd appOpenAd;

    public AdmobFullScreenCallback(MaxAppOpenAdProvider.AdmobAppOpenAdLoader loader, ShowCallbackWrapper callback, AppOpenAd appOpenAd) {
        this.loader = loader;
        this.callback = callback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loader.appOpenAd = null;
        com.velvotra.core.AdsManager.AdShowCallback callback = this.callback;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError errVal) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.error("==> onAdFailedToShowFullScreenContent, errCode: " + errVal.getCode() + ", msg: " + errVal.getMessage(), null);
        loader.appOpenAd = null;
        com.velvotra.core.AdsManager.AdShowCallback callback = this.callback;
        if (callback != null) {
            callback.onAdDismissed();
        }

    }

    @Override
    public void onAdImpression() {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.debug("==> onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.debug("==> onAdShowedFullScreenContent, adUnitId: " + appOpenAd.getAdUnitId());
        // Cleared here rather than on dismissal, so isAdReady is already false when the close
        // callback triggers the provider's reload.
        loader.appOpenAd = null;
        com.velvotra.core.AdsManager.AdShowCallback callback = this.callback;
        if (callback != null) {
            callback.onAdShowed();
        }
    }
}
