// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): a native ad. Its load never fills; the
// code calls its listener steps by their minified names (b failed, c loaded, e clicked), which report to the
// listener.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        b(this, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No fill"));
    }

    public static void b(LevelPlayNativeAd ad, IronSourceError error) {
        if (ad.listener != null) {
            ad.listener.onAdLoadFailed(ad, error);
        }
    }

    public static void c(LevelPlayNativeAd ad, AdInfo info) {
        if (ad.listener != null) {
            ad.listener.onAdLoaded(ad, info);
        }
    }

    public static void e(LevelPlayNativeAd ad, AdInfo info) {
        if (ad.listener != null) {
            ad.listener.onAdClicked(ad, info);
        }
    }

    public interface Listener {
        void onAdLoaded(LevelPlayNativeAd ad, AdInfo info);

        void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError error);

        void onAdClicked(LevelPlayNativeAd ad, AdInfo info);
    }
}
