package compress;

import java.io.Serializable;

/**
 * A compression that was saved: the compressed file and size, the original file and size, and
 * when it was recorded.
 */
public final class CompressRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String compressedPath;
    public final long compressedSize;
    public final String originalPath;
    public final long originalSize;
    public final long recordTimestamp;

    public CompressRecord(String compressedPath, long compressedSize, String originalPath, long originalSize, long recordTimestamp) {
        this.compressedPath = compressedPath;
        this.compressedSize = compressedSize;
        this.originalPath = originalPath;
        this.originalSize = originalSize;
        this.recordTimestamp = recordTimestamp;
    }
}
