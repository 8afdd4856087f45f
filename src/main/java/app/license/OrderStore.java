package app.license;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import billing.QueryParams;
import billingapi.PlayBillingException;
import common.PreferenceStore;
import logging.Logger2;
import tasks.LicenseInfo;
import tasks.PurchaseInfo;

/**
 * The app's Play orders: the one-time Pro order saved under "pro_inapp_order_info", and the client
 * that asks Play whether a subscription purchase is still held.
 */
public final class OrderStore {
    public static final Logger2 logger = new Logger2("OrderStore");

    public final Context context;
    public final PreferenceStore config = new PreferenceStore("license");
    public final SubscriptionClient client;

    public OrderStore(Context context) {
        this.context = context.getApplicationContext();
        this.client = new SubscriptionClient(this.context);
    }

    /**
     * Saves the order of a one-time Pro purchase.
     */
    public void saveInAppOrder(String orderId, String productId, String paymentId) {
        try {
            JSONObject json = new JSONObject();
            json.put("order_id", orderId);
            json.put("iab_product_item_id", productId);
            json.put("payment_id", paymentId);
            config.setString(context, "pro_inapp_order_info", json.toString());
        } catch (JSONException e) {
            logger.error(null, e);
        }
    }

    /**
     * Asks Play for the subscriptions it holds and answers the one with the given token.
     */
    public static final class SubscriptionClient {
        private static final long TIMEOUT_SECONDS = 20;
        public final Context context;

        public SubscriptionClient(Context context) {
            this.context = context;
        }

        /**
         * Blocks until Play answered, so it runs on a worker thread. The result is active only
         * when Play holds a subscription of the product with the token; an error answer throws.
         */
        @WorkerThread
        public PurchaseInfo querySubscription(String packageName, String productId, String purchaseToken, String adId)
                throws IOException, PlayBillingException {
            logger.debug("querySubscription " + productId + " for " + packageName + ", adId set: " + (adId != null && !adId.isEmpty()));
            com.android.billingclient.api.a_2 billingClient = new com.android.billingclient.api.a_2(context, null);
            CountDownLatch latch = new CountDownLatch(1);
            AtomicReference<com.android.billingclient.api.c_2> resultRef = new AtomicReference<>();
            AtomicReference<List> purchasesRef = new AtomicReference<>();
            billingClient.f(setupResult -> {
                if (setupResult.a != 0) {
                    resultRef.set(setupResult);
                    latch.countDown();
                    return;
                }
                QueryParams.QueryParamsBuilder builder = new QueryParams.QueryParamsBuilder();
                builder.productType = "subs";
                billingClient.a(new QueryParams(builder), (result, list) -> {
                    resultRef.set(result);
                    purchasesRef.set(list);
                    latch.countDown();
                });
            });
            try {
                if (!latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    throw new IOException("No answer from Play");
                }
            } catch (InterruptedException e) {
                throw new IOException("Interrupted", e);
            }
            com.android.billingclient.api.c_2 result = resultRef.get();
            if (result.a != 0) {
                throw new PlayBillingException(result.a, result.b);
            }
            List purchases = purchasesRef.get();
            if (purchases != null) {
                for (Object object : purchases) {
                    Purchase purchase = (Purchase) object;
                    if (purchase.c().contains(productId) && purchase.b().equals(purchaseToken)) {
                        return new PurchaseInfo(LicenseInfo.TYPE_PLAY_SUBS, productId, purchaseToken, purchase.a(),
                                purchase.c.optLong("purchaseTime"), true);
                    }
                }
            }
            return new PurchaseInfo(LicenseInfo.TYPE_PLAY_SUBS, productId, purchaseToken, null, 0, false);
        }
    }
}
