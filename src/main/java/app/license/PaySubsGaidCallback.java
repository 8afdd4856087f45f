/*
 * Receives the result of an advertising id fetch, stores the ids on a BillingHelper and then
 * launches a subscription purchase. The purchase is launched whether the fetch succeeded or
 * failed. The ProductCallback passed in serves as the PurchaseListener.
 */
package app.license;

import android.app.Activity;

import androidx.annotation.NonNull;

import callbacks.ProductCallback;

import tasks.BillingProductInfo;

public final class PaySubsGaidCallback implements AdIdHelper.AdIdCallback
{
    public final BillingHelper billingHelper;
    public final Activity activity;
    public final BillingProductInfo.PriceInfo productDetails;
    public final String productId;
    public final BillingHelper.PurchaseListener purchaseListener;

    public PaySubsGaidCallback(BillingHelper iabHelper, Activity activity, BillingProductInfo.PriceInfo productDetails,
            String scene, ProductCallback callback) {
        this.billingHelper = iabHelper;
        this.activity = activity;
        this.productDetails = productDetails;
        // The scene string is kept as productId and becomes the scene part of the profile track
        // ids.
        this.productId = scene;
        this.purchaseListener = callback;
    }


    @Override
    public final void onFetchGaidFailure(String userId) {
        BillingHelper.LOG.error("pay_subs_product onFetchGaidFailure", null);
        BillingHelper iabHelper = this.billingHelper;
        // On failure a null id leaves any Firebase id already stored; gaid is left unchanged.
        if (userId != null) {
            iabHelper.firebaseUserId = userId;
        }
        iabHelper.launchSubsPurchase(this.activity,
                this.productDetails,
                this.productId,
                this.purchaseListener);
    }

    @Override
    public final void onFetchGaidSuccess(@NonNull String gaid, String userId) {
        BillingHelper.LOG.debug("pay_subs_product onFetchGaid Success");
        this.billingHelper.gaid = gaid;
        // On success both fields are overwritten, even with a null Firebase id.
        this.billingHelper.firebaseUserId = userId;
        this.billingHelper.launchSubsPurchase(this.activity, this.productDetails, this.productId, this.purchaseListener);
    }


}
