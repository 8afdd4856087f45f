/*
 * Serves either as a billing product-details callback or as an interstitial ad paid-event
 * listener, and the four Object fields mean different things in each role. As a details callback
 * it works through a queue of pending query parameters one query at a time. Each result is
 * appended to a shared list, the head of the queue is removed, and a new instance carrying the
 * same lists is passed to the next query. When the queue is empty, every collected entry is
 * converted to price info and stored in the helper's extras, and the outcome is posted to the
 * helper's main handler.
 */
package com.applovin.mediation.adapters;

import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import billing.SkuDetailsCallback;

import tasks.BillingProductInfo;

import app.license.BillingHelper;
import app.license.PresenterTask;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class a_2 implements OnPaidEventListener, SkuDetailsCallback {

    /**
     * The field meaning depends on the role. c holds the helper or the ad adapter, d the product
     * listener or the ad, e the accumulated results or the response parameters, and f the
     * remaining query parameters or the placement id.
     */
    public final /* synthetic */ Object c;
    public final /* synthetic */ Object d;
    public final /* synthetic */ Object e;
    public final /* synthetic */ Object f;

    public /* synthetic */ a_2(Object c, Object d, Object e, Object f) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final void onSkuDetailsResult(com.android.billingclient.api.c_2 billingResult, ArrayList skuDetailsList) {
        BillingHelper helper = (BillingHelper) this.c;
        BillingHelper.ProductListener listener = (BillingHelper.ProductListener) this.d;
        List allSkuDetails = (List) this.e;
        List pendingParams = (List) this.f;
        int responseCode = billingResult.a;
        Handler handler = helper.mainHandler;
        // A non-zero response code ends the chain, so results gathered so far stay in the shared
        // list and are never turned into price info.
        if (responseCode != 0) {
            handler.post(new PresenterTask(listener, 1));
        } else if (skuDetailsList == null) {
            handler.post(new androidx.core.widget.a_2(listener, 13));
        } else {
            Logger2 logger = BillingHelper.LOG;
            logger.debug("skuDetailsList :" + skuDetailsList);
            // Results are appended before the queue is checked, so every batch, including the last
            // one, lands in the list that the next instance receives.
            allSkuDetails.addAll(skuDetailsList);
            if (pendingParams.size() > 0) {
                // Query the remaining params one by one, collecting every result
                com.android.billingclient.api.d_2 params = (com.android.billingclient.api.d_2) pendingParams.get(0);
                // Removing the head before issuing the next query is what ends the chain: with
                // three parameters queued, three more callbacks run and the third one finds the
                // list empty.
                pendingParams.remove(0);
                com.android.billingclient.api.a_2 billingClient = helper.billingClient;
                if (billingClient == null) {
                    handler.post(new androidx.activity.a_2(listener, 17));
                } else {
                    billingClient.e(params, new a_2(helper, listener, allSkuDetails, pendingParams));
                }
            } else {
                logger.debug("Get IAB SkuDetailInfos count: " + allSkuDetails.size());
                for (SkuDetails details : (List<SkuDetails>) allSkuDetails) {
                    BillingProductInfo.PriceInfo2 price = new BillingProductInfo.PriceInfo2();
                    price.currencyCode = details.b.optString("price_currency_code");
                    JSONObject json = details.b;
                    // Micros are divided as a double, so 1990000 becomes 1.99.
                    price.amount = json.optLong("price_amount_micros") / 1E06;
                    BillingProductInfo.PriceInfo product = new BillingProductInfo.PriceInfo(price, details);
                    // Entries without a product id are skipped, and a repeated id overwrites the
                    // earlier entry in extras.
                    if (!TextUtils.isEmpty(json.optString("productId"))) {
                        helper.extras.put(json.optString("productId"), product);
                    }
                }
                // This is posted only after the extras map is filled, so the task running on the
                // main thread sees every entry.
                handler.post(new androidx.media3.common.util.d_2(22, helper, listener));
            }
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {

        final InterstitialAd interstitialAd = (InterstitialAd) this.d;
        final MaxAdapterResponseParameters parameters = (MaxAdapterResponseParameters) this.e;
        final String placementId = (String) this.f;
        final GoogleMediationAdapter adapter = (GoogleMediationAdapter) this.c;

        // Every argument except the ad value comes from the constructor fields; the event supplies
        // only the ad value.
        GoogleMediationAdapter.g(adapter, interstitialAd, parameters, placementId, adValue);
    }
}
