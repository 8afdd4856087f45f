/*
 * Tries a list of AdMob ad unit ids one after another, moving to the next id whenever a load
 * fails. It hands the first loaded ad, or the last error, to the callback stored in LoadParams.
 */
package app.appopen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobLoadCallbackForLineItems extends AppOpenAd.AppOpenAdLoadCallback {
    public final MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LoadParams loadParams;

    public AdmobLoadCallbackForLineItems(MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LoadParams loadParams) {
        this.loadParams = loadParams;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError errVal) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.error("==> [LoadAppOpenAdCallback], onAppOpenAdFailedToLoad, errCode: " + errVal.getCode() + ", msg: " + errVal.getMessage(), null);
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LoadParams loadParams = this.loadParams;
        // Example with three ids: a failure at index 0 makes it 1 and loads the second id; a
        // failure at index 2 makes it 3, which is not below 3, so the chain ends.
        loadParams.index += 1;
        if (loadParams.index < loadParams.adUnitIds.length) {
            MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.debug("Load next line item, index: " + loadParams.index);
            AppOpenAd.load(loadParams.context, loadParams.adUnitIds[loadParams.index], loadParams.adRequest, loadParams.orientation, new AdmobLoadCallbackForLineItems(loadParams));
        } else {
            MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.warn("All line items tried and failed");
            // Reset so that the shared params point at the first id again.
            loadParams.index = 0;
            loadParams.callback.onAdFailedToLoad(errVal);
        }

    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LOGGER.debug("==> [LoadAppOpenAdCallback], onAppOpenAdLoaded");
        loadParams.index = 0;
        loadParams.callback.onAdLoaded(appOpenAd);
    }
}
