// Stand-in for Firebase Performance (firebase-perf, not served here; renamed into this package): the CPU gauge. A reading is the CPU time this process has used, in microseconds, taken at the timer's moment.
package gauges;

import android.os.Process;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ReadingCollector {
    public final ConcurrentLinkedQueue<Reading> readings = new ConcurrentLinkedQueue<>();

    public Reading collectReading(Timer timer) {
        return new Reading(timer.c, Process.getElapsedCpuTime() * 1000L);
    }

    public static final class Reading {
        public final long timestampUs;
        public final long cpuTimeUs;

        Reading(long timestampUs, long cpuTimeUs) {
            this.timestampUs = timestampUs;
            this.cpuTimeUs = cpuTimeUs;
        }
    }
}
