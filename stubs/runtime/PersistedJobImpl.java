// Stand-in for the Firebase data transport's transport context (not served here; renamed into this package): a backend, a priority and extras.
package runtime;

import transport.Priority;

public final class PersistedJobImpl extends PersistedJob {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    PersistedJobImpl(Builder builder) {
        this.backendName = builder.backendName;
        this.priority = builder.priority;
        this.extras = builder.extras;
    }

    public static final class Builder {
        String backendName;
        Priority priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public PersistedJobImpl build() {
            return new PersistedJobImpl(this);
        }
    }
}
