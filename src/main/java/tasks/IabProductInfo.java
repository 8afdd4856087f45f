package tasks;

/**
 * A Play product the upgrade screen offers: its id and the discount shown for it. Type 1 is a
 * one-time (in-app) product, 2 a subscription.
 */
public abstract class IabProductInfo {
    public final String productId;
    public double discount;

    public IabProductInfo(String productId) {
        this.productId = productId;
    }

    public abstract int getType();
}
