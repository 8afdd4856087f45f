package tasks;

import com.android.billingclient.api.SkuDetails;

/**
 * A product of the upgrade screen with the price Play answered for it: its type, id, price, billing
 * period, free trial and discount.
 */
public class BillingProductInfo {

    public enum ProductType {
        ProSubs,
        ProInApp
    }

    /**
     * A price: ISO 4217 currency code and amount in units (4.99, not micros).
     */
    public static class PriceInfo2 {
        public String currencyCode;
        public double amount;
    }

    /**
     * A product's price together with the product details Play answered, which a purchase needs.
     */
    public static class PriceInfo {
        public final PriceInfo2 price;
        public final SkuDetails skuDetails;

        public PriceInfo(PriceInfo2 price, SkuDetails skuDetails) {
            this.price = price;
            this.skuDetails = skuDetails;
        }
    }

    public final ProductType type;
    public final String productId;
    public final PriceInfo priceInfo;
    public final boolean isSubscription;

    public PriceDetail priceDetail;
    public boolean hasTrial;
    /** Days of the free trial, 0 for none. */
    public int trialDays;
    /** Fraction off the original price (0.2 = 20 %), 0 for none. */
    public double discount;

    public BillingProductInfo(ProductType type, String productId, PriceInfo priceInfo) {
        this.type = type;
        this.productId = productId;
        this.priceInfo = priceInfo;
        this.isSubscription = type == ProductType.ProSubs;
    }

    public PriceInfo2 getPriceInfo() {
        return priceInfo.price;
    }

    public boolean hasDiscount() {
        return discount > 0.001d && discount < 1d;
    }
}
