// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): interstitial ad; a load answers "no fill" through onAdLoadFailed and nothing is ever ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        NoFill.answer(listener, adUnitId);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
