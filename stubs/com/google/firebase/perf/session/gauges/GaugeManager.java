// Stand-in for Firebase Performance (not served here): the gauge collector; no gauges are collected.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    public static void d(GaugeManager manager, String sessionId, v7.d_2 timer) {
    }

    public static void c(GaugeManager manager, String sessionId, perfmetrics.ApplicationState state) {
    }
}
