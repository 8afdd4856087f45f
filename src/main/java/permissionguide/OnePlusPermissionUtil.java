/*
 * Lists, checks and handles permission-guide request types. getSupportedTypes offers 1, 3, 4, 5, 8
 * and 9, plus 15 when available, and checkStatus answers for them. handleRequest handles only
 * types 3 and 4 itself and passes every other type to PermissionImpl.
 */
package permissionguide;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.media3.exoplayer.drm.q_2;

import app.ads.ActivityStarter;
import app.ads.PermissionImpl;
import app.request.AdPlacement;
import logging.Logger2;

import java.util.HashSet;

public final class OnePlusPermissionUtil extends PermissionImpl {
    public static final Logger2 LOG = new Logger2("OnePlusPermissionUtil");

    @Override
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(4);
        hashSet.add(3);
        ActivityStarter.LOG.getClass();
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        // Type 15 appears only when ActivityStarter reports it available at the moment of the
        // call.
        if (ActivityStarter.isType15Available()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override
    public final int checkStatus(int i, Context context) {
        // Overlay state is read live. Types 4 and 3 give -1 without any query, 5, 8, 9 and 15
        // defer to ActivityStarter, and every other type, supported or not, reports 1.
        if (i == 1) {
            ActivityStarter.LOG.getClass();
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (i == 4) {
            return -1;
        }
        if (i == 5) {
            return ActivityStarter.getType5Status(context);
        }
        if (i == 3) {
            return -1;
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
        // Types 4 and 3 run their handlers synchronously with this instance and the activity; all
        // others, including 1, go to the superclass.
        if (type == 4) {
            new androidx.core.content.res.a_2(16, this, activity).run();
        } else if (type == 3) {
            new q_2(20, this, activity).run();
        } else {
            super.handleRequest(activity, adPlacement);
        }
    }
}
