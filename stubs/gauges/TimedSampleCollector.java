// Stand-in for Firebase Performance's memory gauge collector (not served here; renamed into this package). Performance monitoring is off here, so no sample is taken.
package gauges;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TimedSampleCollector {
    public final ConcurrentLinkedQueue<Object> samples = new ConcurrentLinkedQueue<>();

    /** One memory sample at the timer's time, or null when none can be taken (always, here). */
    public Object collectSample(Timer timer) {
        return null;
    }
}
