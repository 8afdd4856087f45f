package compress;

/**
 * A compressed video file as read back: path, size and pixel size.
 */
public final class CompressResult {
    public final String path;
    public final long size;
    public final int width;
    public final int height;

    public CompressResult(String path, long size, int width, int height) {
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
    }
}
