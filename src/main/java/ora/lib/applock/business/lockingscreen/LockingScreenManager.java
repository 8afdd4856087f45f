package ora.lib.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;

import logging.Logger2;

/**
 * Brings up the locking screen over a locked app.
 */
public final class LockingScreenManager {
    public static final Logger2 LOG = new Logger2("LockingScreenManager");

    private LockingScreenManager() {
    }

    public static void showLockingScreen(Context context, String packageName) {
        LOG.info("Lock " + packageName);
        Intent intent = new Intent(context, AppLockingActivity.class);
        intent.putExtra(AppLockingActivity.EXTRA_PACKAGE_NAME, packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
