// Stand-in for Google Play Billing (billing library, not served here): SkuDetailsParams under its minified name; a = product type, b = product ids.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public String a;
    public List<String> b;

    /** Builder: set a (type) and b (ids), then a() builds. */
    public static final class a_2 {
        public String a;
        public List<String> b;

        public d_2 a() {
            d_2 params = new d_2();
            params.a = a;
            params.b = b == null ? new ArrayList<>() : new ArrayList<>(b);
            return params;
        }
    }
}
