package events;

/**
 * Posted by the storage monitor with the current storage usage.
 */
public final class StorageUsageStateEvent {
    public final CleanResult cleanResult;

    public StorageUsageStateEvent(CleanResult cleanResult) {
        this.cleanResult = cleanResult;
    }
}
