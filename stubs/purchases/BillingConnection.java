// Stand-in for Google Play Billing (billing library, not served here): the query side of the billing client, under the name the code gives it.
package purchases;

import billing.PurchasesCallback;
import billing.QueryParams;

public interface BillingConnection {
    void queryProducts(QueryParams params, PurchasesCallback callback);
}
