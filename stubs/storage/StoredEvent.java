// Stand-in for the Firebase data transport's stored event (not served here; renamed into this package).
package storage;

import events.PersistedEvent;
import events.PersistedJob;

public final class StoredEvent {
    public final long id;
    public final PersistedJob job;
    public final PersistedEvent event;

    public StoredEvent(long id, PersistedJob job, PersistedEvent event) {
        this.id = id;
        this.job = job;
        this.event = event;
    }
}
