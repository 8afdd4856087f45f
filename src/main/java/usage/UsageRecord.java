package usage;

/**
 * One stretch of foreground use: it starts at startTime and lasts duration ms. timestamp is the
 * time the charts place it at (the same start time).
 */
public final class UsageRecord {
    public final long startTime;
    public final long timestamp;
    public long duration;

    public UsageRecord(long startTime, long duration) {
        this.startTime = startTime;
        this.timestamp = startTime;
        this.duration = duration;
    }
}
