// Stand-in for Firebase Performance (firebase-perf, not served here; renamed into this package): the memory gauge. A sample is the Java heap this process uses, in kilobytes, taken at the timer's moment.
package gauges;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class SampleCollector {
    public final ConcurrentLinkedQueue<Sample> samples = new ConcurrentLinkedQueue<>();

    public Sample collectSample(Timer timer) {
        Runtime runtime = Runtime.getRuntime();
        return new Sample(timer.c, (runtime.totalMemory() - runtime.freeMemory()) / 1024L);
    }

    public static final class Sample {
        public final long timestampUs;
        public final long usedHeapKb;

        Sample(long timestampUs, long usedHeapKb) {
            this.timestampUs = timestampUs;
            this.usedHeapKb = usedHeapKb;
        }
    }
}
