/*
 * Handles permission-guide requests and records in supported how the ro.build.version.opporom
 * version compares with 3.0.0. getSupportedTypes advertises the types, and checkStatus reads
 * overlay state live and defers several types to ActivityStarter. handleRequest runs a handler at
 * once for types 1, 2, 4 and 7 and passes the rest to PermissionImpl.
 */
package permissionguide;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.ads.ActivityStarter;
import app.ads.PermissionImpl;
import app.request.AdPlacement;
import logging.Logger2;
import utils.SystemProperties;
import rom.HuaweiChecker;

import java.util.HashSet;

public final class OppoPermissionUtil extends PermissionImpl {
    public static final Logger2 LOG = new Logger2("OppoPermissionUtil");
    /**
     * True when the ROM version passes the part-by-part comparison in the constructor; false when
     * the property is null or a part fails to parse.
     */
    public final boolean supported;

    public OppoPermissionUtil() {
        Logger2 logger2 = HuaweiChecker.LOG;
        boolean z = false;
        try {
            // The value is lowercased, every 'v' is removed, and the rest is split on dots, so
            // "V3.1.0" becomes [3, 1, 0]. A null property makes toLowerCase throw, which is caught
            // and leaves the result false.
            String[] parts = SystemProperties.get("ro.build.version.opporom").toLowerCase().replace("v", "").split("\\.");
            int length = parts.length;
            int index = 0;
            // Compares the ROM version with 3.0.0 part by part
            while (true) {
                // Worked cases: in "3.1.0" the first part equals 3 and the second, 1, is above 0,
                // so the result is true. "4" is above 3 and gives true at once, while "2.5" is
                // below 3 and gives false. "3.0.0" reaches the end with a third part of 0 and
                // gives false, while "3.0.1" gives true.
                if (index < length) {
                    Integer number = Integer.valueOf(parts[index]);
                    if (index != 0) {
                        // A nonzero second part decides the result, while a zero second part and
                        // any later part only advance the index. Each part reached is still
                        // parsed, so a non-numeric one throws and leaves false.
                        if (index != 1 || number.intValue() == 0) {
                            index++;
                            continue;
                        }
                        if (number.compareTo(Integer.valueOf(0)) <= 0) {
                            break;
                        }
                    } else {
                        if (number.intValue() == 3) {
                            index++;
                            continue;
                        }
                        if (number.compareTo(Integer.valueOf(3)) <= 0) {
                            break;
                        }
                    }
                } else if (length > 2 && Integer.valueOf(parts[2]).compareTo(Integer.valueOf(0)) <= 0) {
                    break;
                }
                z = true;
                break;
            }
        } catch (Exception e) {
            // Failures are logged through HuaweiChecker's logger rather than this class's LOG.
            HuaweiChecker.LOG.d(null, e);
        }
        this.supported = z;
    }

    @Override
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(2);
        hashSet.add(4);
        hashSet.add(7);
        ActivityStarter.LOG.getClass();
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
            ActivityStarter.LOG.getClass();
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        // Types 2, 4 and 7 return -1 without a query, 5, 8, 9 and 15 defer to ActivityStarter, and
        // anything else reports 1.
        if (i == 2) {
            return -1;
        }
        if (i == 4) {
            return -1;
        }
        if (i == 5) {
            return ActivityStarter.getType5Status(context);
        }
        if (i == 7) {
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
        // Types 1, 2, 4 and 7 each run their handler synchronously with this instance and the
        // activity; 5, 8, 9, 15 and unknown types go to PermissionImpl.
        int type = adPlacement.type;
        if (type == 1) {
            new androidx.media3.common.util.d_2(20, this, activity).run();
            return;
        }
        if (type == 2) {
            new androidx.browser.trusted.i_2(22, this, activity).run();
            return;
        }
        if (type == 4) {
            new androidx.constraintlayout.motion.widget.a_2(24, this, activity).run();
        } else if (type == 7) {
            new androidx.media3.exoplayer.video.f_2(15, this, activity).run();
        } else {
            super.handleRequest(activity, adPlacement);
        }
    }
}
