// Stand-in for Firebase Performance's trace metric message (not served here; renamed into this package).
package metricmodel;

public final class TraceMetric {
}
