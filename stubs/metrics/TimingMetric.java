// Stand-in for Firebase Performance's trace metric (not served here; renamed into this package): a name, a start time, a duration and child metrics.
package metrics;

import java.util.ArrayList;
import java.util.List;

public final class TimingMetric {
    public final String name;
    public final long startTime;
    public final long duration;
    public final List<TimingMetric> children;

    private TimingMetric(Builder builder) {
        this.name = builder.name;
        this.startTime = builder.startTime;
        this.duration = builder.duration;
        this.children = new ArrayList<>(builder.children);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        String name;
        long startTime;
        long duration;
        final List<TimingMetric> children = new ArrayList<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder addChild(TimingMetric child) {
            children.add(child);
            return this;
        }

        public TimingMetric build() {
            return new TimingMetric(this);
        }
    }
}
