// Stand-in for AndroidX Media3's condition variable (not served here; renamed into this package): a latch that can be opened once and waited on.
package sync;

public final class ConditionLatch {
    private boolean isOpen;

    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }
}
