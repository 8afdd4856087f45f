// Stand-in for Firebase Performance's application state of a metric (not served here; renamed into this package).
package metricmodel;

public final class MetricContext {
}
