// Stand-in for Firebase Performance's transport manager (not served here; renamed into this package): metrics handed to it are dropped.
package transport;

public class MetricTransport {
    public void send(perfmetrics.PerfMetric.Builder metric, perfmetrics.ApplicationState state) {
    }
}
