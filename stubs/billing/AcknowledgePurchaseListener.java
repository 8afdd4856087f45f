// Stand-in for Google Play Billing (billing library, not served here): the acknowledge listener, under the name the code gives it.
package billing;

import com.android.billingclient.api.c_2;

public interface AcknowledgePurchaseListener {
    void onAcknowledgePurchaseResponse(c_2 billingResult);
}
