// Stand-in for Firebase Performance's metric record (not served here; renamed into this package): a builder holding the record it fills.
package metricmodel;

public final class MetricRecord {
    public TraceMetric traceMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setTraceMetric(MetricRecord record, TraceMetric traceMetric) {
        record.traceMetric = traceMetric;
    }

    public static final class Builder {
        public MetricRecord record = new MetricRecord();
        private boolean built;

        /** Copies the record when it was already handed out, so writes never change a built record. */
        public void ensureMutable() {
            if (built) {
                MetricRecord copy = new MetricRecord();
                copy.traceMetric = record.traceMetric;
                record = copy;
                built = false;
            }
        }

        public MetricRecord build() {
            built = true;
            return record;
        }
    }
}
