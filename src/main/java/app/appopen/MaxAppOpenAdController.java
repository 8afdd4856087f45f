package app.appopen;

import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsManager;

import logging.Logger2;

/**
 * Drives app-open ad loading with the app's state: the app-open provider AdsManager holds does the loading,
 * and this controller keeps it from loading while ads are paused.
 */
public final class MaxAppOpenAdController implements AdsManager.AppOpenAdController {
    public static final Logger2 LOGGER = new Logger2("MaxAppOpenAdController");

    public final AdsConfig adsConfig;
    public boolean paused = false;

    public MaxAppOpenAdController(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    @Override
    public void loadAd() {
        AdsManager.BannerAdHandler provider = AdsManager.getInstance().bannerController;
        if (paused || provider == null) {
            LOGGER.debug("Skip loading app open ad, paused: " + paused);
            return;
        }
        provider.loadAd();
    }

    @Override
    public void resume() {
        paused = false;
        AdsManager.BannerAdHandler provider = AdsManager.getInstance().bannerController;
        if (provider != null && !provider.isReady()) {
            loadAd();
        }
    }

    @Override
    public void pause() {
        paused = true;
    }
}
