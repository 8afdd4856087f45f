// Stand-in for the Facebook SDK's crash shield under its minified name (x1.a_2; analytics, not used here): the same as crashguard.CrashGuard.
package x1;

import crashguard.CrashGuard;

public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object owner) {
        return CrashGuard.isDisabled(owner);
    }

    public static void a(Object owner, Throwable throwable) {
        CrashGuard.handleThrowable(owner, throwable);
    }
}
