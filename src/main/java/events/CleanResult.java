package events;

/**
 * Available and total bytes of the internal storage.
 */
public final class CleanResult {
    public final long available;
    public final long total;

    public CleanResult(long available, long total) {
        this.available = available;
        this.total = total;
    }
}
