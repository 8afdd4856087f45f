package callbacks;

import app.license.BillingHelper;

/**
 * Receives the outcome of a subscription purchase started once the advertising id is known.
 */
public interface ProductCallback extends BillingHelper.PurchaseListener {
}
