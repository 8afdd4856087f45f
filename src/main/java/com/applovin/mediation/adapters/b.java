/*
 * Serves either as a purchases-query callback or as an app-open ad paid-event listener, and the
 * four Object fields are read differently in each role. As a purchases callback it combines the
 * purchases from an earlier query, held in f with that query's result in d, with the purchases
 * delivered to this call. It posts a query result built from both lists to the main handler. It
 * then collects an item from each purchase whose acknowledged flag is false and, if there are any,
 * hands them with the helper to a new background thread.
 */
package com.applovin.mediation.adapters;

import android.os.Handler;

import androidx.browser.trusted.i_2;
import androidx.media3.common.w_2;

import com.android.billingclient.api.Purchase;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import billing.PurchasesCallback;

import app.license.BillingHelper;

import model.QueryResult;

import java.util.ArrayList;
import java.util.List;

public final class b implements OnPaidEventListener, PurchasesCallback {

    public final /* synthetic */ Object c;
    public final /* synthetic */ Object d;
    public final /* synthetic */ Object e;
    public final /* synthetic */ Object f;

    public /* synthetic */ b(Object c, Object d, Object e, Object f) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final void onPurchasesResult(com.android.billingclient.api.c_2 billingResult, List purchases) {
        BillingHelper helper = (BillingHelper) this.c;
        com.android.billingclient.api.c_2 previousResult = (com.android.billingclient.api.c_2) this.d;
        BillingHelper.PriceListener listener = (BillingHelper.PriceListener) this.e;
        List previousPurchases = (List) this.f;
        // The code checked here is the earlier query's, stored in d, not the one passed to this
        // call.
        int responseCode = previousResult.a;
        Handler handler = helper.mainHandler;
        if (responseCode != 0) {
            handler.post(new androidx.activity.d_2(listener, 18));
        } else {
            // The listener is notified before the acknowledgement scan, so it receives purchases
            // that may still be unacknowledged.
            QueryResult result = new QueryResult(purchases, previousPurchases);
            handler.post(new w_2(20, listener, result));
            // Collect the tokens of purchases that are not yet acknowledged
            ArrayList unacknowledged = new ArrayList<>();
            for (Purchase purchase : (List<Purchase>) previousPurchases) {
                // A purchase whose JSON has no acknowledged key counts as acknowledged, because
                // optBoolean falls back to true.
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    unacknowledged.add(purchase.b());
                }
            }
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    unacknowledged.add(purchase.b());
                }
            }
            // No thread is started when every purchase is acknowledged or when both lists are
            // empty.
            if (unacknowledged.size() > 0) {
                new Thread(new i_2(24, helper, unacknowledged)).start();
            }
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {

        final AppOpenAd appOpenAd = (AppOpenAd) d;
        final MaxAdapterResponseParameters parameters = (MaxAdapterResponseParameters) e;
        final String placementId = (String) f;
        final GoogleMediationAdapter adapter = (GoogleMediationAdapter) c;

        // The casts mirror the constructor order, with c as the adapter and d as the app-open ad.
        GoogleMediationAdapter.c(adapter, appOpenAd, parameters, placementId, adValue);
    }
}
