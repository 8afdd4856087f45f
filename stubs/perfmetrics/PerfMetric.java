// Stand-in for Firebase Performance's metric envelope (not served here; renamed into this package).
package perfmetrics;

public final class PerfMetric {
    public Metric metric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setMetric(PerfMetric envelope, Metric metric) {
        envelope.metric = metric;
    }

    public static final class Builder {
        public final PerfMetric instance = new PerfMetric();

        public void copyOnWrite() {
        }
    }
}
