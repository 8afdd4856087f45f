package permissionguide;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;

import app.ads.ActivityStarter;
import app.ads.PermissionImpl;

/**
 * Permission guide for phones with no vendor settings: the standard Android permissions, opened by the base
 * handler.
 */
public final class DefaultPermissionImpl extends PermissionImpl {
    @Override
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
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
}
