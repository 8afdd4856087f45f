// Stand-in for AndroidX Media3 (not served here): a condition that threads wait on until it is opened.
package androidx.media3.common.util;

public class ConditionVariable {
    private boolean isOpen;

    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }
}
