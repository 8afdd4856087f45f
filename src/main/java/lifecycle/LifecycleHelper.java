package lifecycle;

import android.app.Activity;
import android.content.Context;

import licensing.LicenseController;

/**
 * What the main screen keeps for its lifetime: its context and the licence controller.
 */
public final class LifecycleHelper {
    public final Context context;
    public LicenseController licenseController;

    public LifecycleHelper(Activity activity) {
        this.context = activity.getApplicationContext();
    }
}
