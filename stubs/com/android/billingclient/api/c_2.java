// Stand-in for Google Play Billing (billing library, not served here): BillingResult, named by its minified name as the code calls it; `a` is the response code.
package com.android.billingclient.api;

public final class c_2 {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_NOT_OWNED = 8;

    /** Response code. */
    public int a;
    /** Debug message. */
    public String b;

    public c_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
