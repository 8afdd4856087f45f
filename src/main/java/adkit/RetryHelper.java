package adkit;

import android.os.Handler;
import android.os.Looper;

/**
 * Retries a failed ad load with a growing delay (5 s, 10 s, 20 s ... at most 5 minutes), up to a few times.
 */
public final class RetryHelper {
    public static final int MAX_RETRIES = 5;

    public int retriedTimes = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    /** Schedules one retry; does nothing once MAX_RETRIES have been used. */
    public void scheduleRetry(Runnable retry) {
        if (retriedTimes >= MAX_RETRIES) {
            return;
        }
        long delay = Math.min(5000L << retriedTimes, 300000L);
        retriedTimes++;
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = retry;
        handler.postDelayed(retry, delay);
    }

    /** Forgets the retries made and drops a pending one. */
    public void reset() {
        retriedTimes = 0;
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
