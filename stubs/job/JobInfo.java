// Stand-in for the Firebase data transport's event record (not served here; renamed into this package): its metadata by name.
package job;

import java.util.HashMap;
import java.util.Map;

public final class JobInfo {
    public final Map<String, String> metadata;

    public JobInfo(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        final Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public JobInfo build() {
            return new JobInfo(new HashMap<>(metadata));
        }
    }
}
