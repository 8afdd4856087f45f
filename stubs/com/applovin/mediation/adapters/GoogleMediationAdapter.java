// Stand-in for AppLovin MAX's Google (AdMob) mediation adapter (an ad library not used here). The code calls the
// adapter's paid-event steps by their minified names (b, c, f, g); they would pass an AdMob impression's revenue to
// MAX, which does not run here, and no AdMob ad ever loads through this stand-in, so they have nothing to pass on.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class GoogleMediationAdapter {
    public static void b(GoogleMediationAdapter adapter, RewardedInterstitialAd ad, MaxAdapterResponseParameters parameters, String placementId,
                         AdValue adValue) {
    }

    public static void c(GoogleMediationAdapter adapter, AppOpenAd ad, MaxAdapterResponseParameters parameters, String placementId,
                         AdValue adValue) {
    }

    public static void f(GoogleMediationAdapter adapter, InterstitialAd ad, MaxAdapterResponseParameters parameters, String placementId,
                         AdValue adValue) {
    }

    public static void g(GoogleMediationAdapter adapter, InterstitialAd ad, MaxAdapterResponseParameters parameters, String placementId,
                         AdValue adValue) {
    }
}
