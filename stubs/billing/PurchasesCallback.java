// Stand-in for Google Play Billing (billing library, not served here): the purchases listener, under the name the code gives it.
package billing;

import com.android.billingclient.api.c_2;

import java.util.List;

public interface PurchasesCallback {
    void onPurchasesResult(c_2 billingResult, List purchases);
}
