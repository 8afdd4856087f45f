package perf;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * Starts a named performance trace around a long scan; the caller stops it.
 */
public final class PerfTracer {
    private PerfTracer() {
    }

    public static Trace startTrace(String name) {
        return FirebasePerformance.startTrace(name);
    }
}
