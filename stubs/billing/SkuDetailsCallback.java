// Stand-in for Google Play Billing (billing library, not served here): the product-details listener, under the name the code gives it.
package billing;

import com.android.billingclient.api.c_2;

import java.util.ArrayList;

public interface SkuDetailsCallback {
    void onSkuDetailsResult(c_2 billingResult, ArrayList skuDetailsList);
}
