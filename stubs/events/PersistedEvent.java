// Stand-in for the Firebase data transport's event (not served here; renamed into this package) and its builder.
package events;

import java.util.Map;

public final class PersistedEvent {
    public final String name;
    public final long timestampMs;
    public final long uptimeMs;
    public final PersistedPayload payload;
    public final Integer code;
    public final Map<String, String> extras;

    PersistedEvent(Builder builder) {
        this.name = builder.name;
        this.timestampMs = builder.timestampMs;
        this.uptimeMs = builder.uptimeMs;
        this.payload = builder.payload;
        this.code = builder.code;
        this.extras = builder.extras;
    }

    public static final class Builder {
        String name;
        public long timestampMs;
        public long uptimeMs;
        PersistedPayload payload;
        public Integer code;
        public Map<String, String> extras;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPayload(PersistedPayload payload) {
            this.payload = payload;
            return this;
        }

        public PersistedEvent build() {
            return new PersistedEvent(this);
        }
    }
}
