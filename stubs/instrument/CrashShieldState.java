// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): whether the crash shield is on.
package instrument;

public final class CrashShieldState {
    public static volatile boolean enabled;

    private CrashShieldState() {
    }
}
