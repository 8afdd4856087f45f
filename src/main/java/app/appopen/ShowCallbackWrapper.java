/*
 * Wraps a caller's show callback, which may be null, and adds provider work to each event. A
 * failed show and a close both call doLoadAd to refill the cache, and a shown ad passes its scene
 * to each entry of the config's listeners.
 */
package app.appopen;

import java.util.ArrayList;

import com.velvotra.core.AdsManager;
import com.velvotra.core.d_2;

public class ShowCallbackWrapper implements com.velvotra.core.AdsManager.AdShowCallback {

    public final MaxAppOpenAdProvider provider;
    public final String scene;
    public final com.velvotra.core.AdsManager.AdShowCallback callback;

    public ShowCallbackWrapper(MaxAppOpenAdProvider provider, String scene, com.velvotra.core.AdsManager.AdShowCallback callback) {
        this.provider = provider;
        this.scene = scene;
        this.callback = callback;
    }


    @Override
    public void onAdDismissed() {
        MaxAppOpenAdProvider.LOGGER.error("==> onAdFailedToShow, scene: " + scene, null);
        if (callback != null) {
            callback.onAdDismissed();
        }

        // doLoadAd keeps the current retry count, and it returns at once if the other network
        // still holds a ready ad.
        provider.doLoadAd();
    }

    @Override
    public void onAdClosed() {
        MaxAppOpenAdProvider.LOGGER.debug("==> onAdClosed, scene: " + scene);
        AdsManager.AdShowCallback callback = this.callback;
        if (callback != null) {
            callback.onAdClosed();
        }


        provider.doLoadAd();
    }

    @Override
    public void onAdShowed() {
        MaxAppOpenAdProvider.LOGGER.debug("==> onAdShowed, scene: " + scene);
        AdsManager.AdShowCallback callback = this.callback;
        if (callback != null) {
            callback.onAdShowed();
        }


        ArrayList<d_2.a_2> adsListeners = provider.adsConfig.listeners;
        for (d_2.a_2 adsListener : adsListeners) {
            adsListener.c(scene);
        }
    }
}
