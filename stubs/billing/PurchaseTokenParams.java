// Stand-in for Google Play Billing (billing library, not served here): the parameters naming one purchase by its
// token (acknowledge), under the name the code gives them.
package billing;

public final class PurchaseTokenParams {
    public String purchaseToken;

    public static final class Builder {
    }
}
