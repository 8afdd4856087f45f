package compress;

import java.io.Serializable;

import ora.lib.videocompress.model.VideoInfo;

/**
 * The outcome of compressing one video, sent back from the compression service: the output file
 * and its size and resolution, the input size, whether the output is smaller, and why not.
 */
public final class CompressOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    public String filePath;
    public long originalSize;
    public String outputPath;
    public long compressedSize;
    public int compressedWidth;
    public int compressedHeight;
    public boolean compressed;
    public String errorMessage;
    public VideoInfo videoInfo;
}
