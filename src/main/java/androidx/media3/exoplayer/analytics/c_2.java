/*
 * Holds an owner and two values and serves six callback interfaces, each reading the same three
 * fields as different types. The caller must construct it with the types of the interface it will
 * be registered under. The paths are a price query that continues into a product query, listener
 * dispatch chosen by kind, two interstitial revenue loggers, and a token continuation. That
 * continuation stores the token in shared preferences and announces it when it changed.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import admob.AdmobAdsProvider;
import admob.AdmobRevenueLogger;

import ads.AdType;

import startup.SafeInitializer;

import app.license.BillingHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;

import fcm.IntentDispatcher;
import fcm.MessagingMetadata;

import max.AdRevenueLogger;
import app.appopen.MaxInterstitialAdController;

import java.util.List;

import purchases.BillingConnection;
import billing.QueryParams;
import purchases.ResponseListener;

public final class c_2
        implements ListenerSet.Event, OnPaidEventListener, MaxAdRevenueListener,
        com.applovin.exoplayer2.l.p_2.a_2, SuccessContinuation, ResponseListener {

    // Selects which listener type invoke() dispatches to.
    public final int c_4;
    public final Object d_4;
    public final Object e;
    public final Object f_4;

    public c_2(Object owner, Object first, Object second, int kind) {
        c_4 = kind;
        d_4 = owner;
        e = first;
        f_4 = second;
    }

    @Override
    public final void onResponse(com.android.billingclient.api.c_2 result, List list) {
        BillingHelper helper = (BillingHelper) d_4;
        BillingHelper.PriceListener listener = (BillingHelper.PriceListener) e;
        BillingConnection billingQuery = (BillingConnection) f_4;

        int responseCode = result.a;
        // A non-zero response code stops the flow: the listener is notified through a g_2 posted
        // to the main handler, and no product query runs.
        if (responseCode != 0) {
            helper.mainHandler.post(new androidx.appcompat.widget.g_2(listener, 16));
        } else {
            QueryParams.QueryParamsBuilder builder = new QueryParams.QueryParamsBuilder();
            builder.productType = "inapp";
            QueryParams productDetailsParams = new QueryParams(builder);
            // The product query uses type "inapp", and its answer goes to adapters.b together with
            // the helper, the original result, the listener and the incoming list.
            billingQuery.queryProducts(productDetailsParams,
                    new com.applovin.mediation.adapters.b(helper, result, listener, list));
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0 and 1 forward to DefaultAnalyticsCollector e and z; 2, a negative value or any
        // other kind goes to a_2.L.
        switch (c_4) {
            case 0:
                DefaultAnalyticsCollector.e((AnalyticsListener.EventTime) d_4, (Format) e,
                        (DecoderReuseEvaluation) f_4, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) d_4, (LoadEventInfo) e,
                        (MediaLoadData) f_4, (AnalyticsListener) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b.a_2) d_4,
                        (com.applovin.exoplayer2.h.j_2) e, (com.applovin.exoplayer2.h.m_2) f_4,
                        (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        MaxInterstitialAdController owner = (MaxInterstitialAdController) this.d_4;
        Activity activity = (Activity) this.e;
        String tag = (String) this.f_4;
        // The activity supplies the context, and the owner's ads config goes along with the ad
        // under AdType.Interstitial.
        AdRevenueLogger.logRevenue(activity, AdType.Interstitial, ad, tag, owner.adsConfig);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdmobAdsProvider.InterstitialController owner = (AdmobAdsProvider.InterstitialController) this.d_4;
        InterstitialAd interstitialAd = (InterstitialAd) this.e;
        String tag = (String) f_4;

        // The context and config come from the owner, while the unit id and response info are read
        // from the ad itself.
        AdmobRevenueLogger.logPaidEvent(owner.context, AdType.Interstitial, interstitialAd.getAdUnitId(),
                interstitialAd.getResponseInfo(), adValue, tag, owner.adsConfig);
    }

    @Override
    public final Task then(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.d_4;
        String scope = (String) this.e;
        a_2.a_3 storedToken = (a_2.a_3) this.f_4;
        // The incoming obj is the freshly fetched token; the method always ends with a completed
        // task holding that same token.
        String token = (String) obj;

        Context context = messaging.d;
        a_2 store;
        // The shared store is created lazily under a class-wide lock, so concurrent callers end up
        // using a single instance.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.o == null) {
                FirebaseMessaging.o = new a_2(context);
            }
            store = FirebaseMessaging.o;
        }
        SafeInitializer app = messaging.a;
        app.ensureActive();
        // The key prefix is empty for the app named "[DEFAULT]" and is the app's own prefix
        // otherwise, which keeps the keys of separate apps apart.
        String keyPrefix = "[DEFAULT]".equals(app.name) ? "" : app.getKeyPrefix();
        MessagingMetadata metadata = messaging.l;
        String cachedValue;
        // The metadata value is loaded on first use, under the metadata's own lock, and then
        // reused.
        synchronized (metadata) {
            if (metadata.cachedValue == null) {
                metadata.load();
            }
            cachedValue = metadata.cachedValue;
        }
        synchronized (store) {
            // If encoding returns null, nothing is written. Otherwise the key is prefix + "|T|" +
            // scope + "|*"; for example, prefix "" and scope "x" give "|T|x|*". commit() writes
            // synchronously while the store lock is held.
            String encoded = a_2.a_3.a(System.currentTimeMillis(), token, cachedValue);
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(keyPrefix + "|T|" + scope + "|*", encoded);
                edit.commit();
            }
        }
        // Only a changed token is broadcast, and only for the default app.
        if (storedToken == null || !token.equals(storedToken.a)) {
            // A null stored token counts as changed, so for the default app the first token is
            // always announced.
            SafeInitializer defaultApp = messaging.a;
            defaultApp.ensureActive();
            if ("[DEFAULT]".equals(defaultApp.name)) {
                // The debug line is written only when that log level is enabled for the tag.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    defaultApp.ensureActive();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                // The NEW_TOKEN intent carries the token in the "token" extra and is dispatched
                // with the messaging context.
                new IntentDispatcher(messaging.d).dispatch(intent);
            }
        }
        return Tasks.forResult(token);
    }
}
