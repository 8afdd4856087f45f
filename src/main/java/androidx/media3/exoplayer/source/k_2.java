package androidx.media3.exoplayer.source;

import tasks.BillingProductInfo;

/**
 * Shared Runnable (target, sku, product type, price, mode). Mode 1: the price of one product
 * reaches its callback on the main thread.
 */
public final class k_2 implements Runnable {
    public final Object target;
    public final String sku;
    public final BillingProductInfo.ProductType productType;
    public final BillingProductInfo.PriceInfo2 price;
    public final int mode;

    public k_2(Object target, String sku, BillingProductInfo.ProductType productType, BillingProductInfo.PriceInfo2 price, int mode) {
        this.target = target;
        this.sku = sku;
        this.productType = productType;
        this.price = price;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                // No callback was handed over: the price has no one to go to.
                if (target != null) {
                    ((PriceCallback) target).onPriceLoaded(sku, productType, price);
                }
                return;
            default:
                break;
        }
    }

    /** Hears the price of one product. */
    public interface PriceCallback {
        void onPriceLoaded(String sku, BillingProductInfo.ProductType productType, BillingProductInfo.PriceInfo2 price);
    }
}
