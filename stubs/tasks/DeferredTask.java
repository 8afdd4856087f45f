// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): a set-up step it runs on its executor once a feature switch is on (kind 1: the background set-up). The SDK
// isn't used, so the step has nothing to set up.
package tasks;

public final class DeferredTask implements Runnable {
    public DeferredTask(int kind) {
    }

    @Override
    public void run() {
    }
}
