// Stand-in for the Play Billing library's internal logger (billing library, not served here), under the names
// the code calls: zzi = info, zzk = warning with a throwable.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {
    }

    public static void zzi(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zzk(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
