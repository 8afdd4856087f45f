/*
 * One object serves two callbacks and uses its stored string in both. As a Firebase task listener
 * it logs whether subscribing to that topic succeeded. As a purchase-acknowledge listener it logs
 * the billing result with the string as the token.
 */
package app.subscription;

import app.license.BillingHelper;

import billing.AcknowledgePurchaseListener;

import com.android.billingclient.api.c_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import util.LogUtils;

public final class TopicResultListener implements OnCompleteListener, AcknowledgePurchaseListener {
    public final String name;

    public TopicResultListener(String str) {
        this.name = str;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(c_2 billingResult) {
        // A value of 0 is logged as success; any other value is logged as an error together with
        // that value.
        if (billingResult.a == 0) {
            LogUtils.logInfo("AcknowledgePurchase success, token: ", this.name, BillingHelper.LOG);
        } else {
            BillingHelper.LOG.error("AcknowledgePurchase failed: " + billingResult.a + ", token :" + this.name, null);
        }
    }

    @Override
    public final void onComplete(Task task) {
        // A failure is logged without an exception object.
        if (task.isSuccessful()) {
            PushManager.log.info("SubscribeToTopic " + this.name + " succeeded");
        } else {
            PushManager.log.error("SubscribeToTopic " + this.name + " failed", null);
        }
    }
}
