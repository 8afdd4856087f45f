// Stand-in for the Facebook SDK's performance monitor (analytics, not used here; renamed into this package).
package monitor;

public final class Monitor {
    public static final Monitor INSTANCE = new Monitor();

    private Monitor() {
    }
}
