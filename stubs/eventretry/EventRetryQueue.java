// Stand-in for the Facebook SDK's Conversions API event queue (analytics, not used here; renamed into this package): events that failed with a retryable code wait here for the next send.
package eventretry;

import java.util.ArrayList;
import java.util.List;

public final class EventRetryQueue {
    /** Response codes after which the events are sent again. */
    public static final int[] retryCodes = {503, 504, 429};
    /** Response codes after which the events are dropped. */
    public static final int[] excludedCodes = {200, 202};
    public static int retryCount;

    private static final List<Object> pending = new ArrayList<>();

    private EventRetryQueue() {
    }

    public static List<Object> pendingEvents() {
        return pending;
    }
}
