package tasks;

/**
 * A one-time (lifetime) Pro product.
 */
public class InAppProductInfo extends IabProductInfo {

    public InAppProductInfo(String productId) {
        super(productId);
    }

    @Override
    public int getType() {
        return 1;
    }
}
