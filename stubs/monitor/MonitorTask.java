// Stand-in for the Facebook SDK's performance monitor task (analytics, not used here; renamed into this package): nothing is measured or sent.
package monitor;

public final class MonitorTask implements Runnable {
    private final int kind;

    public MonitorTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
