package license;

import android.content.Context;

import app.license.LicenseManager;
import app.subscription.LicenseProvider;

/**
 * The push side's licence check: Pro when the stored licence is a Pro licence.
 */
public final class ProLicenseChecker implements LicenseProvider {
    public final Context context;

    public ProLicenseChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isPro() {
        return LicenseManager.getInstance(context).isPro();
    }
}
