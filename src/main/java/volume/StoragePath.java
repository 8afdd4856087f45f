package volume;

/**
 * A storage root and its kind.
 */
public final class StoragePath {
    /** The primary (built-in) storage. */
    public static final int TYPE_INTERNAL = 1;
    /** A removable card. */
    public static final int TYPE_EXTERNAL_SD = 3;

    public final String path;
    public final int type;

    public StoragePath(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
