/*
 * Plays one of three roles depending on which interface method is called, and the four Object
 * fields mean different things in each. The roles are a single-product details callback, a
 * transform that runs a raw SQL query against the event store's database, and an interstitial ad
 * paid-event listener. The constructor stores its arguments in the order d, e, f, c, and each
 * method reads them back under its own meaning. As a details callback it keeps only the first
 * returned entry, converts its price from micros, and posts the product id, type and price to the
 * helper's main handler.
 */
package com.applovin.mediation.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import androidx.media3.exoplayer.analytics.r_2;
import androidx.media3.exoplayer.source.k_2;

import com.android.billingclient.api.SkuDetails;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import billing.SkuDetailsCallback;

import tasks.BillingProductInfo;

import app.license.BillingHelper;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Map;

import metrics.EventStoreSnapshot;

import ora.lib.securebrowser.ui.view.ExitInhaleAnimView;

import org.json.JSONObject;

import store.LocalEventStore;

public final class c_2 implements OnPaidEventListener, LocalEventStore.Transform, SkuDetailsCallback, ExitInhaleAnimView.ExitInhaleAnimListener {

    public final /* synthetic */ Object d;
    public final /* synthetic */ Object e;
    public final /* synthetic */ Object f;
    public final /* synthetic */ Object c;


    public /* synthetic */ c_2(Object d, Object e, Object f, Object c) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.c = c;
    }

    @Override
    public final void onSkuDetailsResult(com.android.billingclient.api.c_2 billingResult, ArrayList skuDetailsList) {
        BillingHelper helper = (BillingHelper) this.d;
        android.support.v4.media.c_2.o(this.e);
        String sku = (String) this.c;
        BillingProductInfo.ProductType productType = (BillingProductInfo.ProductType) this.f;
        int responseCode = billingResult.a;
        Handler handler = helper.mainHandler;
        // A null list is handled before the response code is looked at, so it takes its own branch
        // even when the code is zero.
        if (skuDetailsList == null) {
            handler.post(new androidx.core.widget.b(null, 17));
        } else {
            Logger2 logger = BillingHelper.LOG;
            logger.debug("skuDetailsList :" + skuDetailsList);
            SkuDetails details;
            // A non-zero code and an empty list both lead to the null-details branch below, so
            // they end in the same posted task.
            if (responseCode == 0 && skuDetailsList.size() > 0) {
                details = (SkuDetails) skuDetailsList.get(0);
            } else {
                details = null;
            }
            if (details == null) {
                handler.post(new androidx.constraintlayout.helper.widget.a_2(null, 18));
            } else {
                logger.debug("Get InAppBilling SkuDetailInfo: " + details);
                BillingProductInfo.PriceInfo2 price = new BillingProductInfo.PriceInfo2();
                JSONObject json = details.b;
                price.currencyCode = json.optString("price_currency_code");
                // This uses float arithmetic: 4990000 micros gives 4.99F, with float rather than
                // double precision.
                price.amount = json.optLong("price_amount_micros") * 1.0F / 1E06F;
                handler.post(new k_2(null, sku, productType, price, 1));
            }
        }
    }

    @Override
    public final Object apply(Object object) {
        LocalEventStore store = (LocalEventStore) this.d;
        String query = (String) this.c;
        Map map = (Map) this.e;
        EventStoreSnapshot.Builder builder = (EventStoreSnapshot.Builder) this.f;
        // The database comes in as the transform's input, so the cast holds only when the caller
        // applies this with a SQLiteDatabase.
        SQLiteDatabase database = (SQLiteDatabase) object;
        // The empty selection-args array means the query text must carry any values itself. The
        // cursor is handed to the store's cursor helper with a row handler built from the store,
        // map and builder, and the result is cast to a snapshot.
        return (EventStoreSnapshot) LocalEventStore.withCursor(database.rawQuery(query, new String[0]),
                new r_2(store, map, builder, 4));
    }

    @Override
    public void onPaidEvent(AdValue adValue) {

        final InterstitialAd interstitialAd = (InterstitialAd) this.e;
        final MaxAdapterResponseParameters parameters = (MaxAdapterResponseParameters) this.f;
        final String placementId = (String) this.c;
        final GoogleMediationAdapter adapter = (GoogleMediationAdapter) this.d;

        // Unlike the details and transform roles, here d is the adapter and e the ad.
        GoogleMediationAdapter.f(adapter, interstitialAd, parameters, placementId, adValue);
    }
}
