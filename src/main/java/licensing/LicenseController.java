package licensing;

import android.content.Context;

import app.license.BillingHelper;
import app.license.LicenseManager;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import pro.LicenseStore;

/**
 * Keeps the licence state current: sets up the billing client and, on refresh, compares the
 * stored licence with the Pro state last seen and posts a LicenseStatusEvent when it changed.
 */
public final class LicenseController {
    public static final Logger2 LOG = new Logger2("LicenseController");

    public final Context context;
    public final BillingHelper client;
    public final LicenseStore licenseStore;

    public LicenseController(Context context) {
        this.context = context.getApplicationContext();
        this.client = new BillingHelper(this.context, this.context.getPackageName());
        this.licenseStore = new LicenseStore(this.context);
    }

    /**
     * Runs on a background thread.
     */
    public final void refreshLicense() {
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
