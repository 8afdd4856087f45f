package debug;

/**
 * Process-wide debug switch read by the junk-path database while it is built and queried.
 */
public final class DebugFlags {
    public static volatile boolean enabled = false;
    public static volatile int mode = 0;

    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setMode(int newMode) {
        mode = newMode;
    }
}
