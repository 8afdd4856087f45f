// Stand-in for Google Play Billing's BillingClient (billing library, not served here), named by the minified
// name the code calls (a_2) with the members the code uses. It connects, holds no purchase and so answers unpaid;
// product-details queries and purchase flows fail with BILLING_UNAVAILABLE, the library's own result code.
// Only tests give it purchases, by a shadow of heldPurchases in the test tree.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import billing.PurchasesCallback;
import billing.QueryParams;
import billing.ServiceConnectionHelper;
import billing.SetupListener;
import billing.SkuDetailsCallback;
import purchases.BillingConnection;
import purchases.ResponseListener;

public class a_2 implements BillingConnection {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a = 0;
    /** Receiver of purchase updates as the caller gave it; nothing is ever bought here, so it is never called. */
    public final Object b;
    /** Local broadcasts of the client. */
    public final Broadcasts d = new Broadcasts();
    /** Application context. */
    public final Context e;
    /** Billing event log. */
    public final Events f = new Events();
    /** Bound billing service; none on this device. */
    public Object g;
    /** Service connection while connecting or connected. */
    public ServiceConnectionHelper h;
    /** Executor of background queries; none is started. */
    public ExecutorService t;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public a_2(Context context, Object purchasesUpdatedListener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.b = purchasesUpdatedListener;
    }

    /** The purchases held of a type: none. */
    private static List<Purchase> heldPurchases(String type) {
        return new ArrayList<>();
    }

    /** isReady. */
    public boolean c() {
        return a == 2;
    }

    /** startConnection: connects and reports OK on the main thread. */
    public void f(SetupListener listener) {
        if (c()) {
            mainHandler.post(() -> listener.onSetupFinished(new c_2(c_2.OK, "")));
            return;
        }
        a = 1;
        h = new ServiceConnectionHelper(listener);
        mainHandler.post(() -> {
            a = 2;
            listener.onSetupFinished(new c_2(c_2.OK, ""));
        });
    }

    /** queryPurchasesAsync: answers the purchases held, none. */
    public void a(QueryParams params, ResponseListener listener) {
        String type = params == null ? null : params.productType;
        mainHandler.post(() -> listener.onResponse(connectedResult(), c() ? heldPurchases(type) : new ArrayList<>()));
    }

    @Override
    public void queryProducts(QueryParams params, PurchasesCallback callback) {
        String type = params == null ? null : params.productType;
        mainHandler.post(() -> callback.onPurchasesResult(connectedResult(), c() ? heldPurchases(type) : new ArrayList<>()));
    }

    /** acknowledgePurchase: only a held purchase can be acknowledged; any other token is not owned. */
    public void submit(billing.PurchaseTokenParams params, billing.AcknowledgePurchaseListener listener) {
        String token = params == null ? null : params.purchaseToken;
        boolean held = false;
        for (Purchase purchase : heldPurchases("subs")) {
            held |= purchase.b().equals(token);
        }
        for (Purchase purchase : heldPurchases("inapp")) {
            held |= purchase.b().equals(token);
        }
        c_2 result = !c() ? disconnected() : held ? new c_2(c_2.OK, "") : new c_2(c_2.ITEM_NOT_OWNED, "Item not owned");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** consumeAsync: only a held purchase can be consumed; any other token is not owned. */
    public void consume(billing.PurchaseTokenParams params, billing.AcknowledgeListener listener) {
        String token = params == null ? null : params.purchaseToken;
        boolean held = false;
        for (Purchase purchase : heldPurchases("inapp")) {
            held |= purchase.b().equals(token);
        }
        c_2 result = !c() ? disconnected() : held ? new c_2(c_2.OK, "") : new c_2(c_2.ITEM_NOT_OWNED, "Item not owned");
        mainHandler.post(() -> listener.onAcknowledged(result));
    }

    /** querySkuDetailsAsync: no product details are available here. */
    public void e(d_2 params, SkuDetailsCallback callback) {
        mainHandler.post(() -> callback.onSkuDetailsResult(
                c() ? new c_2(c_2.BILLING_UNAVAILABLE, "Billing is not available") : disconnected(), new ArrayList<>()));
    }

    /** launchBillingFlow: no purchase can be made here. */
    public c_2 d(Activity activity, com.android.billingclient.api.b params) {
        return c() ? new c_2(c_2.BILLING_UNAVAILABLE, "Billing is not available") : disconnected();
    }

    private c_2 connectedResult() {
        return c() ? new c_2(c_2.OK, "") : disconnected();
    }

    private static c_2 disconnected() {
        return new c_2(-1, "Service disconnected");
    }

    /** Local broadcasts of the client; a() stops them. */
    public static final class Broadcasts {
        public void a() {
        }
    }

    /** Billing event log; d() records one event, here dropped. */
    public static final class Events {
        public void d(Object event) {
        }
    }
}
