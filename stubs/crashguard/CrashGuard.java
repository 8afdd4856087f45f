// Stand-in for the Facebook SDK's crash shield (analytics, not used here; renamed into this package): no class is ever disabled; a throwable handed to it is logged.
package crashguard;

import android.util.Log;

public final class CrashGuard {
    private CrashGuard() {
    }

    public static boolean isDisabled(Object owner) {
        return false;
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
        Log.w("CrashGuard", String.valueOf(owner), throwable);
    }
}
