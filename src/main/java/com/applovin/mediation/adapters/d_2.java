/*
 * Serves either as a rewarded-interstitial paid-event listener or as the callback of an apk
 * lookup. Which role works depends on the constructor used, since the two constructors fill the
 * same fields with different objects. In the lookup role it logs the outcome and writes whether a
 * notification was queued into the first slot of a shared boolean array. When an apk was found, it
 * also posts a task with the context and the result to the helper's handler.
 */
package com.applovin.mediation.adapters;

import android.content.Context;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import logging.Logger2;

import apk.ApkDeleteHelper;

import app.junk.KeyValuePair;

public final class d_2 implements OnPaidEventListener, ApkDeleteHelper.ApkLookup.Callback {

    public final /* synthetic */ Object d;
    public final /* synthetic */ Object e;
    public final /* synthetic */ Object f;
    public final /* synthetic */ String c;


    /**
     * Fills the fields for the paid-event role; calling onResult on an instance built this way
     * fails its first cast.
     */
    public /* synthetic */ d_2(GoogleMediationAdapter adapter, RewardedInterstitialAd ad, MaxAdapterResponseParameters parameters, String placementId) {
        this.d = adapter;
        this.e = ad;
        this.f = parameters;
        this.c = placementId;
    }

    public final void onResult(KeyValuePair apk) {
        ApkDeleteHelper helper = (ApkDeleteHelper) this.d;
        // The one-element array lets the code that created this callback read the outcome after
        // onResult returns.
        boolean[] shown = (boolean[]) this.e;
        Context context = (Context) this.f;
        Logger2 logger = ApkDeleteHelper.logger;
        if (apk == null) {
            logger.debug("Do not find apk, not show delete dialog, packageName: " + this.c);
            shown[0] = false;
        } else {
            logger.debug("Show DeleteApk notification");
            helper.handler.post(new androidx.constraintlayout.motion.widget.a_2(27, context, apk));
            // shown[0] is set after the post, so it records that a task was queued, not that the
            // task has run.
            shown[0] = true;
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {

        final RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd) this.e;
        final MaxAdapterResponseParameters parameters = (MaxAdapterResponseParameters) this.f;
        final String placementId = this.c;
        final GoogleMediationAdapter adapter = (GoogleMediationAdapter) this.d;

        GoogleMediationAdapter.b(adapter, rewardedInterstitialAd, parameters, placementId, adValue);
    }

    /**
     * Fills the fields for the lookup role, and the package name is used only in the log message.
     */
    public /* synthetic */ d_2(ApkDeleteHelper helper, String packageName, boolean[] shown, Context context) {
        this.d = helper;
        this.c = packageName;
        this.e = shown;
        this.f = context;
    }
}
