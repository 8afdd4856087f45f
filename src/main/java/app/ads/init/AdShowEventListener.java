/*
 * Receives ad-show callbacks from the core ad layer. Impression data goes to every reporter in the
 * shared AdReporterRegistry and may trigger a toast posted on the AdsManager main-looper handler.
 * Interstitial close times are written back into AdsManager, where AdShowChecker reads them to
 * enforce intervals. The other show callbacks only log.
 */
package app.ads.init;

import android.content.Context;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.media3.common.w_2;

import java.util.Iterator;

import adevent.AdImpressionInfo;
import ads.analytics.AdReporterRegistry;
import app.util.AppUtils;

public final class AdShowEventListener implements com.velvotra.core.d_2.a_2 {
    public final Application application;
    public final AdsManager adsManager;

    public AdShowEventListener(AdsManager adsManager, Application application) {
        this.adsManager = adsManager;
        this.application = application;
    }

    @Override
    public final void a(AdImpressionInfo adImpressionInfo) {
        boolean showToast;
        AdsManager.LOG.info("==> onILRDInfo, ilrdInfo: " + adImpressionInfo);
        if (AdReporterRegistry.instance == null) {
            synchronized (AdReporterRegistry.class) {
                if (AdReporterRegistry.instance == null) {
                    AdReporterRegistry.instance = new AdReporterRegistry();
                }
            }
        }
        AdReporterRegistry adReporterRegistry = AdReporterRegistry.instance;
        Application application = this.application;
        AdReporterRegistry.LOG.debug("==> report, ilrdInfo: " + adImpressionInfo);
        Iterator it = adReporterRegistry.reporters.iterator();
        while (it.hasNext()) {
            ((AdReporterRegistry.AdImpressionListener) it.next()).onAdImpression(application, adImpressionInfo);
        }
        // The toast flag defaults to AppUtils.isFeatureEnabled(). A stored
        // "toast_when_show_ad_enabled" preference overrides it in either direction.
        if (AppUtils.isFeatureEnabled()) {
            showToast = true;
        } else {
            showToast = false;
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            showToast = sharedPreferences.getBoolean("toast_when_show_ad_enabled", showToast);
        }
        if (showToast) {
            // The toast work runs on the main looper through the AdsManager handler, whatever
            // thread delivered the impression.
            this.adsManager.handler.post(new w_2(21, application, adImpressionInfo));
        }
    }

    @Override
    public final void b(String scene) {
        AdsManager.LOG.info("==> onNativeAdShowed, scene: " + scene);
    }

    @Override
    public final void c(String scene) {
        AdsManager.LOG.info("==> onAppOpenAdShowed, scene: " + scene);
    }

    @Override
    public final void d(String scene) {
        AdsManager.LOG.info("==> onInterstitialAdShowed, scene: " + scene);
    }

    @Override
    public final void onInterstitialAdClosed(String scene) {
        AdsManager.LOG.info("==> onInterstitialAdClosed, scene: " + scene);
        AdsManager adsManager = this.adsManager;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        adsManager.lastInterstitialShowTime = elapsedRealtime;
        adsManager.lastShowTimeEachScene.put(scene, Long.valueOf(elapsedRealtime));
    }
}
