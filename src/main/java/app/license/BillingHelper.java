/*
 * Drives a Play Billing client through setup, price queries and purchase launches. The constructor
 * creates the client in state 1. startSetup moves it to 2, fetches the advertising and Firebase
 * ids on a separate thread, and connects; the setup callback then sets state 3 or 4 and replays
 * any price query that was waiting. queryPrice chooses by state whether to fail at once, wait for
 * setup or query subscriptions now. The purchase methods tag each flow with an account id and
 * profile track ids built from gaid, firebaseUserId and a scene string. endConnection tears the
 * client down and sets state 5.
 */
package app.license;

import util.LogUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;

import common.DeviceIdUtil;
import logging.Logger2;

import config.BillingConfig;

import util.IoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import model.QueryResult;

import tasks.BillingProductInfo;
import tasks.IabProductInfo;

import billing.QueryParams;
import billing.ServiceConnectionHelper;
import billing.SetupListener;

public final class BillingHelper
{
    public static final Logger2 LOG = new Logger2(Logger2.makeTag(""));

    /**
     * Created in the constructor and set to null by endConnection; the query methods check for
     * null, but the purchase methods do not.
     */
    public com.android.billingclient.api.a_2 billingClient;

    public final Context appContext;
    public final BillingConfig store;

    // 1 = created, 2 = setting up, 3 = setup failed, 4 = ready, 5 = disposed
    public volatile int state;

    /**
     * Filled by the startSetup id callback or by PaySubsGaidCallback, and read by
     * buildProfileTrackIds.
     */
    public String firebaseUserId;
    /**
     * Stays null when the id fetch fails, which makes buildAccountId use the device id.
     */
    public String gaid;


    /**
     * On successful setup, queryMultiplePrices runs for this list only when productListener is
     * also set.
     */
    public List<IabProductInfo> pendingProducts;
    public ProductListener productListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap extras;
    /**
     * Holds the one price query waiting for setup; it is cleared after replay on success and by
     * endConnection.
     */
    public PriceListener queryListener;

    /**
     * Holds the listener for the current purchase flow; a failed launch calls it once and clears
     * it.
     */
    public PurchaseListener purchaseListener;


    public interface PriceListener {
        void onPriceLoaded(QueryResult queryResult);
        void onPriceFailed(BillingError billingError);
    }

    public interface ResultCallback {
    }

    public interface ProductListener {
    }

    public interface PurchaseListener {
        void onPurchased(Purchase purchase);
        void onPurchaseFailed(int responseCode);
    }


    /**
     * startSetup maps response code 3 to BillingUnavailable, 2 to ServiceUnavailable and any other
     * non-zero code to Misc.
     */
    public enum BillingError {
        ServiceUnavailable,
        BillingUnavailable,
        Misc,
    }

    /**
     * productPrefix goes only to BillingConfig; the client gets a listener object built with this
     * helper.
     */
    public BillingHelper(Context context, String productPrefix) {
        this.extras = new HashMap();
        this.appContext = context.getApplicationContext();
        this.store = new BillingConfig(context.getApplicationContext(), productPrefix);

        androidx.core.view.inputmethod.a_2 androidListener = new androidx.core.view.inputmethod.a_2(this, 16);

        Context applicationContext = context.getApplicationContext();
        // The null check comes after BillingConfig has already been built from the same
        // application context.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new com.android.billingclient.api.a_2(applicationContext, androidListener);
        // State 1 means created; startSetup must run before queries are served immediately.
        this.state = 1;
    }

    /**
     * Splits the products by type into an in-app list and a subscription list, then builds one
     * request for each, in-app first. Example: A of type 1 and B of type 2 give inapp [A] and subs
     * [B]. The first request goes to the client, and the remaining requests, an empty tags list
     * and the listener go to the completion object.
     */
    public final void queryMultiplePrices(@NonNull List<IabProductInfo> iabProductInfoList, @NonNull ProductListener productListener) {
        ArrayList<String> inappItemList = new ArrayList<>();
        ArrayList<String> subItemList = new ArrayList<>();
        for (IabProductInfo productInfo : iabProductInfoList) {
            int type = productInfo.getType();
            String productId = productInfo.productId;
            if (type == 1) {
                inappItemList.add(productId);
                continue;
            }
            subItemList.add(productId);
        }
        ArrayList<com.android.billingclient.api.d_2> elements = new ArrayList<>();
        ArrayList tags = new ArrayList<>();
        com.android.billingclient.api.d_2.a_2 normalizedData = new com.android.billingclient.api.d_2.a_2();
        normalizedData.b = new ArrayList(inappItemList);
        normalizedData.a = "inapp";
        elements.add(normalizedData.a());
        com.android.billingclient.api.d_2.a_2 normalizedData2 = new com.android.billingclient.api.d_2.a_2();
        normalizedData2.b = new ArrayList(subItemList);
        normalizedData2.a = "subs";
        elements.add(normalizedData2.a());
        ArrayList content = new ArrayList<>(elements);
        if (content.size() > 0) {
            com.android.billingclient.api.d_2 request = (com.android.billingclient.api.d_2) content.get(0);
            content.remove(0);
            com.android.billingclient.api.a_2 localProperty = this.billingClient;
            if (localProperty == null) {
                // Without a client the listener gets a runnable posted to the main thread instead
                // of a query.
                this.mainHandler.post(new androidx.activity.a_2(productListener, 17));
            } else {
                localProperty.e(request, new com.applovin.mediation.adapters.a_2(this, productListener, tags, content));
            }
            return;
        }
    }

    /**
     * Queries subscription products only; the completion object gets this helper, the listener and
     * the client.
     */
    public final void querySubscriptions(@NonNull PriceListener listener) {
        com.android.billingclient.api.a_2 localProperty = this.billingClient;
        if (localProperty == null) {
            this.mainHandler.post(new androidx.activity.a_2(listener, 18));
        } else {
            QueryParams.QueryParamsBuilder allowResume = new QueryParams.QueryParamsBuilder();
            allowResume.productType = "subs";
            localProperty.a(new QueryParams(allowResume), new androidx.media3.exoplayer.analytics.c_2(this, listener, localProperty, 6));
        }
    }

    @MainThread
    public final void launchPurchase(Activity activity, @NonNull BillingProductInfo.PriceInfo priceInfo, @NonNull String productId, PurchaseListener purchaseListener) {

        this.purchaseListener = purchaseListener;
        com.android.billingclient.api.b.a_2 builder = new com.android.billingclient.api.b.a_2();
        SkuDetails skuDetails = priceInfo.skuDetails;
        ArrayList items = new ArrayList();
        items.add(skuDetails);
        builder.c = items;
        builder.a = buildAccountId();
        builder.b = buildProfileTrackIds(productId);
        com.android.billingclient.api.b request = builder.a();
        int resultCode = billingClient.d(activity, request).a;
        String resultMsg = "Play pay result : " + resultCode;
        LOG.debug(resultMsg);
        if (resultCode != 0) {
            purchaseListener.onPurchaseFailed(resultCode);
            this.purchaseListener = null;
        }
    }

    @MainThread
    public final void launchSubsPurchase(Activity activity, @NonNull BillingProductInfo.PriceInfo skuIds, @NonNull String tag, PurchaseListener purchaseListener) {

        this.purchaseListener = purchaseListener;
        com.android.billingclient.api.b.a_2 builder = new com.android.billingclient.api.b.a_2();
        SkuDetails skusInfo = skuIds.skuDetails;
        ArrayList items = new ArrayList();
        items.add(skusInfo);
        builder.c = items;
        builder.a = buildAccountId();
        builder.b = buildProfileTrackIds(tag);
        com.android.billingclient.api.b request = builder.a();
        com.android.billingclient.api.c_2 output = this.billingClient.d(activity, request);
        String resultMsg = "Play pay result : " + output.a;
        LOG.debug(resultMsg);
        int responseCode = output.a;
        if (responseCode != 0) {
            purchaseListener.onPurchaseFailed(responseCode);
            this.purchaseListener = null;
        }
    }


    /**
     * Teardown runs only while the client reports itself connected; state becomes 5 and the
     * waiting price query is dropped in every case.
     */
    public final void endConnection() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        if (client != null && client.c()) {
            // Closes the billing connection: unbinds the service and stops its executor.
            com.android.billingclient.api.a_2 connected = this.billingClient;
            // Records an event before teardown begins.
            connected.f.d(IoUtils.createEvent(12));
            try {
                connected.d.a();
                if (connected.h != null) {
                    ServiceConnectionHelper connection = connected.h;
                    // Under the connection's lock the listener is cleared and the connection
                    // marked disconnected, so a later service callback finds no listener.
                    synchronized (connection.lock) {
                        connection.listener = null;
                        connection.disconnected = true;
                    }
                }
                if (connected.h != null && connected.g != null) {
                    zzb.zzi("BillingClient", "Unbinding from service.");
                    connected.e.unbindService(connected.h);
                    connected.h = null;
                }
                connected.g = null;
                ExecutorService executor = connected.t;
                if (executor != null) {
                    executor.shutdownNow();
                    connected.t = null;
                }
            } catch (Exception e) {
                zzb.zzk("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // The client's own state field is set in finally, so it changes even when teardown
                // throws.
                connected.a = 3;
            }
            this.billingClient = null;
        }
        this.state = 5;
        this.queryListener = null;


    }

    @NonNull
    public final String buildAccountId() {
        if (this.gaid != null && (!this.gaid.isEmpty()))
            return "adid-" + gaid;
        return "dcid-" + DeviceIdUtil.getDeviceId(this.appContext);
    }

    @NonNull
    public final String buildProfileTrackIds(@NonNull String scene) {
        String payProfileTrackIds = "" + this.firebaseUserId;
        String sceneIdTrackOriginalValue = scene + "";
        LOG.debug("sceneIdTrackOriginalValue: " + sceneIdTrackOriginalValue);
        if (sceneIdTrackOriginalValue.length() > 29) {
            sceneIdTrackOriginalValue = sceneIdTrackOriginalValue.substring(0, 29);
        }
        payProfileTrackIds = payProfileTrackIds + ";" + sceneIdTrackOriginalValue;
        Logger2 iron = LOG;
        String mLogStr = "payProfileTrackIds: " + payProfileTrackIds;
        iron.debug(mLogStr);
        return payProfileTrackIds;
    }



    /**
     * State 3 or 5 fails at once on the main thread, state 1 or 2 defers the query until setup
     * ends, and state 4 queries subscriptions now.
     */
    public final void queryPrice(@NonNull PriceListener callback) {
        if (this.state == 3 || this.state == 5) {
            LOG.error("queryPrice failed, mIabClientState: ".concat(LogUtils.stateName(this.state)), null);
            this.mainHandler.post(new androidx.constraintlayout.helper.widget.a_2(callback, 17));
        }
        else if (this.state == 1 || this.state == 2) {
            LOG.debug("IabHelper is not setup, do query after setup complete");
            // Only one deferred callback is kept; a second call before setup ends replaces the
            // first.
            this.queryListener = callback;
        } else if (this.state == 4) {
                this.querySubscriptions(callback);
        }
    }

    /**
     * Does nothing after endConnection because the client is null. The id fetch runs on its own
     * thread alongside setup, so gaid and firebaseUserId may still be null when a purchase is
     * launched.
     */
    public final void startSetup() {
        if (this.billingClient == null) {return;}
        LOG.debug("start IabHelper");
        this.state = 2;
        final AdIdHelper instance = AdIdHelper.getInstance();
        Context context = this.appContext;

        AdIdHelper.AdIdCallback onAdIdInstance = new AdIdHelper.AdIdCallback() {

            @Override
            public final void onFetchGaidFailure(String instanceId) {
                // Only the Firebase id is kept; gaid stays null, so buildAccountId uses the device
                // id.
                LOG.error("startIabClient onFetchGaidFailure", null);
                firebaseUserId = instanceId;
            }

            @Override
            public final void onFetchGaidSuccess(@NonNull String gaId, String instanceId) {
                LOG.debug("startIabClient onFetchGaidSuccess");
                gaid = gaId;
                firebaseUserId = instanceId;
            }
        };

        (new Thread(new androidx.media3.common.util.e_2(instance, context, onAdIdInstance, 8))).start();
        try {
            this.billingClient.f(new SetupListener() {

                public final void onSetupFinished(@NonNull com.android.billingclient.api.c_2 result) {
                    LOG.info("Setup finished.");
                    int responseCode = result.a;
                    // On failure the state becomes 3, so later queryPrice calls fail at once; a
                    // waiting query gets the mapped error on the main thread but stays stored.
                    if (responseCode != 0){
                        String message = "Problem setting up in-app billing: " + responseCode;
                        LOG.error(message, null);
                        state = 3;
                        BillingError error =
                            responseCode == 3 ? BillingError.BillingUnavailable
                                : (responseCode == 2 ?
                                    BillingError.ServiceUnavailable :
                                    BillingError.Misc);


                        BillingHelper iabHelper = BillingHelper.this;
                        PriceListener pendingCallback = iabHelper.queryListener;
                        if (pendingCallback != null) {
                            iabHelper.mainHandler.post(new androidx.core.content.res.a_2(20, pendingCallback, error));
                        }
                    } else {


                        BillingHelper helper = BillingHelper.this;
                        // If endConnection ran before setup finished, nothing is replayed and the
                        // state stays 5.
                        if (helper.billingClient == null) {return;}
                        helper.state = 4;

                        if (helper.pendingProducts != null) {
                            List<IabProductInfo> pendingProducts = helper.pendingProducts;
                            if (helper.productListener != null) {
                                LOG.debug("To Query Multiple Iab Products Price");
                                helper.queryMultiplePrices(pendingProducts, helper.productListener);
                            }
                        }
                        PriceListener pendingCallback = helper.queryListener;
                        if (pendingCallback != null) {
                            // The waiting price query is replayed and then cleared, so it runs
                            // once.
                            helper.querySubscriptions(pendingCallback);
                            helper.queryListener = null;
                        }

                    }
                }
            });
        } catch (Exception e) {
            // A failure to start setup sets state 3 but does not notify a waiting queryListener.
            LOG.error("IabHelper setup :", e);
            this.state = 3;
        }
    }



}
