package licensecheck;

import android.content.Context;

import app.license.LicenseManager;
import app.license.OrderStore;
import logging.Logger2;

/**
 * What a licence check works with: the context, the licence store and the order store.
 */
public final class LicenseCheckContext {
    public static final Logger2 logger = new Logger2("LicenseCheckContext");

    public final Context context;
    public final LicenseManager licenseManager;
    public final OrderStore orderStore;

    public LicenseCheckContext(Context context) {
        this.context = context.getApplicationContext();
        this.licenseManager = LicenseManager.getInstance(this.context);
        this.orderStore = new OrderStore(this.context);
    }
}
