package permissionguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashSet;

import app.ads.ActivityStarter;
import app.ads.PermissionImpl;
import app.ads.ShowFourthGuideRunnable;
import app.request.AdPlacement;
import logging.Logger2;

/**
 * Permission guide for Samsung phones: background running (3) is allowed in Device care
 * (com.samsung.android.lool), with a guide over it; the rest is standard Android.
 */
public final class SamsungPermissionImpl extends PermissionImpl {
    public static final Logger2 LOG = new Logger2("SamsungPermissionImpl");
    private static final String DEVICE_CARE_PACKAGE = "com.samsung.android.lool";

    @Override
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(3);
        hashSet.add(5);
        hashSet.add(8);
        hashSet.add(9);
        if (ActivityStarter.isType15Available()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override
    public final int checkStatus(int i, Context context) {
        if (i == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (i == 3) {
            // Device care offers no way to read it.
            return -1;
        }
        if (i == 5) {
            return ActivityStarter.getType5Status(context);
        }
        if (i == 8) {
            return ActivityStarter.getType8Status(context);
        }
        if (i == 9) {
            return ActivityStarter.getType9Status(context);
        }
        if (i == 15) {
            return ActivityStarter.getType15Status();
        }
        return 1;
    }

    @Override
    public final void handleRequest(Activity activity, AdPlacement adPlacement) {
        if (adPlacement.type != 3) {
            super.handleRequest(activity, adPlacement);
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(DEVICE_CARE_PACKAGE);
        if (intent == null) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.error(null, e);
            return;
        }
        // The guide follows once the settings screen is up.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowFourthGuideRunnable(activity, 2), 500L);
    }
}
