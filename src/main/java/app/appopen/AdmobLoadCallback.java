/*
 * Final receiver of an AdMob app-open load. On success it stores the ad and its load time in the
 * loader, and on failure it only logs. Either way it then tells the provider's load listener.
 */
package app.appopen;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final MaxAppOpenAdProvider.AdmobAppOpenAdLoader loader;
    public final MaxAppOpenAdProvider.AppOpenLoadListener listener;

    public AdmobLoadCallback(MaxAppOpenAdProvider.AdmobAppOpenAdLoader loader, MaxAppOpenAdProvider.AppOpenLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError errVal) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.error("==> onAdLoadFailed, errCode: " + errVal.getCode() + ", msg: " + errVal.getMessage(), null);
        listener.onLoadFailed();
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.debug("==> onAdLoaded");
        // loadTime starts the four-hour freshness window that isAdReady checks.
        loader.appOpenAd = appOpenAd;
        loader.loadTime = SystemClock.elapsedRealtime();
        listener.onLoaded();
    }
}
