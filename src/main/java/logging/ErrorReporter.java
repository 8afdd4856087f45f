package logging;

/**
 * Collects exceptions that were caught and handled, so they show up in the log instead of being
 * lost. Crash reporting services are not part of this build; reports go to the log.
 */
public final class ErrorReporter {

    private static volatile ErrorReporter instance;
    private static final Logger2 LOG = new Logger2("ErrorReporter");

    private int reportCount;

    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public synchronized void report(Throwable throwable) {
        reportCount++;
        LOG.error("Reported exception #" + reportCount, throwable);
    }

    public void reportException(Throwable throwable) {
        report(throwable);
    }

    public synchronized int getReportCount() {
        return reportCount;
    }

    /** Hears about a failure. */
    public interface Callback {
        void onError(Exception e);
    }
}
