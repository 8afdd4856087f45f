package tasks;

/**
 * A Pro subscription: its billing period and, if it has one, the free trial days.
 */
public class SubscriptionProductInfo extends IabProductInfo {
    public final PriceDetail priceDetail;
    public final boolean hasTrial;
    public final int trialDays;

    public SubscriptionProductInfo(String productId, PriceDetail priceDetail, int trialDays) {
        super(productId);
        this.priceDetail = priceDetail;
        this.trialDays = trialDays;
        this.hasTrial = trialDays > 0;
    }

    @Override
    public int getType() {
        return 2;
    }
}
