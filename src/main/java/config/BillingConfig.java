package config;

import android.content.Context;

/**
 * The Play products of the app: every product id is the product prefix (the package name) and a
 * product name, and only such products make a Pro licence. The public key that purchase
 * signatures are checked against is not part of this build, so none is set: no purchase update
 * passes the signature check.
 */
public final class BillingConfig {
    public static final String PRODUCT_SUBS_YEARLY = "pro_subs_1y";
    public static final String PRODUCT_SUBS_MONTHLY = "pro_subs_1m";
    public static final String PRODUCT_LIFETIME = "pro_lifetime";
    public static final String PRODUCT_SUBS_YEARLY_SALE = "pro_subs_1y_sale";
    public static final String PRODUCT_SUBS_YEARLY_CHRISTMAS = "pro_subs_1y_christmas";

    public final Context context;
    public final String productPrefix;
    public final Object publicKey = null;

    public BillingConfig(Context context, String productPrefix) {
        this.context = context;
        this.productPrefix = productPrefix;
    }

    public String getProductId(String productName) {
        return productPrefix + "." + productName;
    }

    /**
     * Whether a purchased product is one of the app's Pro products.
     */
    public boolean isProProduct(String productId) {
        return productId != null && productId.startsWith(productPrefix + ".pro_");
    }
}
