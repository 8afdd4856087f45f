// Stand-in for Firebase Performance (not served here): the app start trace. Nothing is sent; the trace keeps its timers and child metrics.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import metrics.TimingMetric;

public class AppStartTrace {
    public Timer r;
    public final TimingMetric.Builder g = TimingMetric.newBuilder();
    private final Timer startTimer = new Timer();

    public Timer b() {
        return startTimer;
    }

    public void d(TimingMetric.Builder builder) {
    }
}
