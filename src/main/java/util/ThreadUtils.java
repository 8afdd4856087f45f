package util;

/**
 * Thread helpers.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /**
     * Sleeps the current thread; an interrupt ends the sleep early and is kept on the thread.
     */
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
