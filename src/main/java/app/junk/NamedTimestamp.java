package app.junk;

/**
 * A found file: name is its path and timestamp the value counted for it (its size in bytes).
 */
public final class NamedTimestamp {
    public final String name;
    public final long timestamp;

    public NamedTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
