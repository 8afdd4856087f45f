package permissionguide;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;

import app.ads.ActivityStarter;
import app.ads.PermissionImpl;
import app.request.AdPlacement;
import logging.Logger2;

/**
 * Permission guide for vivo / iQOO phones: float window (1), auto start (2), locking the app in recents (4) and
 * float window on the lock screen (6) are set in the i Manager app (com.iqoo.secure), with a guide over it.
 */
public final class IqooPermissionHelper extends PermissionImpl {
    public static final Logger2 LOG = new Logger2("IqooPermissionHelper");
    public static final Logger2 logger = LOG;

    @Override
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(2);
        hashSet.add(4);
        hashSet.add(6);
        hashSet.add(8);
        hashSet.add(5);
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
        if (i == 2 || i == 4 || i == 6) {
            // The i Manager app offers no way to read these.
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
        int type = adPlacement.type;
        if (type == 1) {
            new androidx.media3.common.util.d_2(21, this, activity).run();
        } else if (type == 2) {
            new androidx.media3.exoplayer.video.f_2(16, this, activity).run();
        } else if (type == 4) {
            new androidx.constraintlayout.motion.widget.a_2(25, this, activity).run();
        } else if (type == 6) {
            new androidx.browser.trusted.i_2(23, this, activity).run();
        } else {
            super.handleRequest(activity, adPlacement);
        }
    }
}
