/*
 * Receives the result of a MAX app-open load and passes it to the provider's load listener; the
 * loader stored the ad object itself before the load started.
 */
package app.appopen;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxLoadListener extends MaxAppOpenAdProvider.MaxAppOpenAdListener {
    public final MaxAppOpenAdProvider.MaxAppOpenAdLoader loader;
    public final MaxAppOpenAdProvider.AppOpenLoadListener listener;

    public MaxLoadListener(MaxAppOpenAdProvider.MaxAppOpenAdLoader loader, MaxAppOpenAdProvider.AppOpenLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.LOGGER.error("==> onAdLoadFailed, errorCode: " + error.getCode() + ", message: " + error.getMessage(), null);
        listener.onLoadFailed();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.LOGGER.debug("==> onAdLoaded");
        // Only the load time is recorded here; readiness then comes from the SDK ad's isReady plus
        // this four-hour window.
        loader.loadTime = SystemClock.elapsedRealtime();

        listener.onLoaded();
    }
}
