package adloading;

import logging.Logger2;

/**
 * An ad load that is tried again after a failure; retriedTimes counts the tries made so far.
 */
public class RetryingAdLoader {

    public static final Logger2 LOG = new Logger2("RetryingAdLoader");

    public int retriedTimes;

    /** Runs one more try of the load. */
    public interface RetryCallback {
        void retry();
    }
}
