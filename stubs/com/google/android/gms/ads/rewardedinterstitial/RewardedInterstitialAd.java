// Stand-in for Google Mobile Ads (play-services-ads, not served here): rewarded interstitial ad; a load answers "no fill" through the load callback.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedInterstitialAd> loadCallback) {
        NoFill.answer(loadCallback);
    }

    public abstract String getAdUnitId();

    public abstract ResponseInfo getResponseInfo();
}
