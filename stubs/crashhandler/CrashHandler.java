// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): its uncaught-exception handler. It keeps no crash reports of its own (the SDK is not used), so it hands
// every crash to the handler it replaced.
package crashhandler;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Object lock = new Object();
    public static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /** Sends the crash reports kept from earlier runs: none are kept. */
    public static final class Reporter {
        private Reporter() {
        }

        public static void sendPendingReports() {
        }
    }
}
