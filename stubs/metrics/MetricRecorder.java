// Stand-in for Firebase Performance's transport manager (not served here; renamed into this package). Performance monitoring is not sent anywhere here: a record is accepted and dropped.
package metrics;

import metricmodel.MetricContext;
import metricmodel.MetricRecord;

public class MetricRecorder {
    public void record(MetricRecord.Builder builder, MetricContext context) {
        builder.build();
    }
}
