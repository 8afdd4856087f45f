// Stand-in for Firebase Performance (firebase-perf, not served here): traces run locally and are not sent.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }

    public static Trace startTrace(String name) {
        Trace trace = new Trace(name);
        trace.start();
        return trace;
    }
}
