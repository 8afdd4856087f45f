package licensing;

import android.content.Context;

import app.license.BillingHelper;
import app.license.LicenseManager;
import app.license.OrderStore;

import logging.Logger2;

import model.QueryResult;

import org.greenrobot.eventbus.EventBus;

import pro.LicenseStore;

/**
 * Keeps the licence state current: sets up the billing client and, on refresh, asks Play for the
 * purchases it holds, stores the licence they give, and posts a LicenseStatusEvent when the Pro
 * state differs from the one last seen.
 */
public final class LicenseController {
    public static final Logger2 LOG = new Logger2("LicenseController");

    public final Context context;
    public final BillingHelper client;
    public final LicenseStore licenseStore;
    public final OrderStore orderStore;

    public LicenseController(Context context) {
        this.context = context.getApplicationContext();
        this.client = new BillingHelper(this.context, this.context.getPackageName());
        this.licenseStore = new LicenseStore(this.context);
        this.orderStore = new OrderStore(this.context);
    }

    /**
     * Runs on a background thread; Play's answer arrives on the main thread. Without an answer
     * the stored licence stays as it is.
     */
    public final void refreshLicense() {
        client.queryPrice(new BillingHelper.PriceListener() {
            @Override
            public void onPriceLoaded(QueryResult queryResult) {
                LicenseManager.getInstance(context).updateFromPurchases(client.store, queryResult, orderStore);
                notifyIfChanged();
            }

            @Override
            public void onPriceFailed(BillingHelper.BillingError billingError) {
                LOG.warn("refreshLicense, Play did not answer: " + billingError, null);
                notifyIfChanged();
            }
        });
    }

    /**
     * Posts a LicenseStatusEvent when the Pro state differs from the one last seen.
     */
    public final void notifyIfChanged() {
        LicenseManager licenseManager = LicenseManager.getInstance(context);
        boolean isPro = licenseManager.isPro();
        boolean wasPro = licenseStore.prefs.getBoolean(context, "LastKnownIsPro", false);
        LOG.debug("refreshLicense, isPro: " + isPro + ", wasPro: " + wasPro);
        if (isPro != wasPro) {
            licenseStore.prefs.setBoolean(context, "LastKnownIsPro", isPro);
            tasks.LicenseInfo licenseInfo = licenseManager.getLicenseInfo();
            EventBus.getDefault().post(new LicenseManager.LicenseStatusEvent(
                    licenseInfo == null ? new tasks.LicenseInfo() : licenseInfo));
        }
    }
}
