/*
 * Relays a MAX app-open ad's display events to the show wrapper and drops the loader's ad once it
 * has been hidden or has failed to display. Dropping it makes isAdReady false, so the wrapper's
 * reload can replace it. Clicks are only logged.
 */
package app.appopen;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxFullScreenListener extends MaxAppOpenAdProvider.MaxAppOpenFullScreenListener {
    public final MaxAppOpenAdProvider.MaxAppOpenAdLoader loader;
    public final String scene;
    public final com.velvotra.core.AdsManager.AdShowCallback callback;

    public MaxFullScreenListener(MaxAppOpenAdProvider.MaxAppOpenAdLoader loader, String scene, ShowCallbackWrapper callback) {
        this.loader = loader;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.LOGGER.debug("==> onAdClicked, scene: " + scene);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.LOGGER.error("==> onAdDisplayFailed, errCode: " + error.getCode() + ", msg: " + error.getMessage() + ", scene: " + scene, null);
        // A display failure is reported as onAdDismissed, which is the wrapper's failed-show path.
        callback.onAdDismissed();
        loader.appOpenAd = null;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.LOGGER.debug("==> onAdDisplayed, scene: " + scene);
        // Unlike the AdMob path, the ad is kept here until it is hidden.
        callback.onAdShowed();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        MaxAppOpenAdProvider.MaxAppOpenAdLoader.LOGGER.debug("==> onAdHidden, scene: " + scene);
        callback.onAdClosed();
        loader.appOpenAd = null;
    }
}
