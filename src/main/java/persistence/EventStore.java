package persistence;

import jobs.PersistedJob;

/** Stores events until their job sends them. */
public interface EventStore {

    /** Counts a failed send of these events. */
    void recordFailure(Iterable<?> events);

    /** When the job may run next (wall-clock milliseconds). */
    void recordNextCallTime(long timeMillis, PersistedJob job);

    /** Drops events that are too old to send. */
    void cleanUp();
}
