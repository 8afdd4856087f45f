package app.license;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Has the billing stand-in hold the purchases a test sets; the stand-in itself holds none. */
@Implements(a_2.class)
public class ShadowBillingClient {
    private static final List<Purchase> subs = new ArrayList<>();
    private static final List<Purchase> inapp = new ArrayList<>();

    public static void setPurchases(List<Purchase> subsPurchases, List<Purchase> inappPurchases) {
        subs.clear();
        inapp.clear();
        if (subsPurchases != null) subs.addAll(subsPurchases);
        if (inappPurchases != null) inapp.addAll(inappPurchases);
    }

    @Implementation
    protected static List<Purchase> heldPurchases(String type) {
        return new ArrayList<>("subs".equals(type) ? subs : inapp);
    }
}
