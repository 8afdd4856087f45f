// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): its thread-check switch.
package threadcheck;

public final class ThreadCheckHandler {
    public static volatile boolean state;

    private ThreadCheckHandler() {
    }
}
