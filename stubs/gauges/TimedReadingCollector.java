// Stand-in for Firebase Performance's CPU gauge collector (not served here; renamed into this package). Performance monitoring is off here, so no reading is taken.
package gauges;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TimedReadingCollector {
    public final ConcurrentLinkedQueue<Object> readings = new ConcurrentLinkedQueue<>();

    /** One CPU reading at the timer's time, or null when none can be taken (always, here). */
    public Object collectReading(Timer timer) {
        return null;
    }
}
