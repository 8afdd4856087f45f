// Stand-in for Google Play Billing (billing library, not served here): BillingFlowParams under its minified name; a = obfuscated account id, b = obfuscated profile id,
// c = the product details to buy.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class b {
    public String a;
    public String b;
    public ArrayList<SkuDetails> c;

    /** Builder: set a, b and c, then a() builds. */
    public static final class a_2 {
        public String a;
        public String b;
        public ArrayList c;

        @SuppressWarnings("unchecked")
        public com.android.billingclient.api.b a() {
            com.android.billingclient.api.b params = new com.android.billingclient.api.b();
            params.a = a;
            params.b = b;
            params.c = c == null ? new ArrayList<>() : new ArrayList<SkuDetails>(c);
            return params;
        }
    }
}
