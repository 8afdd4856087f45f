// Stand-in for the Firebase data transport's transport context (not served here; renamed into this package): a backend and a priority.
package job;

import transport.Priority;

public final class PersistedJob {
    private final String backendName;
    private final Priority priority;

    public PersistedJob(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public Priority getTransportContext() {
        return priority;
    }

    public PersistedJob withTransportContext(Priority priority) {
        return new PersistedJob(backendName, priority);
    }
    public PersistedJob withPriority(Priority priority) {
        return new PersistedJob(backendName, priority);
    }
}
