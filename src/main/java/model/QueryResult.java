package model;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases Play holds for the app: one-time products and subscriptions.
 */
public final class QueryResult {
    public final List<Purchase> inappPurchases;
    public final List<Purchase> subsPurchases;

    @SuppressWarnings("unchecked")
    public QueryResult(List inappPurchases, List subsPurchases) {
        this.inappPurchases = inappPurchases == null ? new ArrayList<>() : (List<Purchase>) inappPurchases;
        this.subsPurchases = subsPurchases == null ? new ArrayList<>() : (List<Purchase>) subsPurchases;
    }
}
