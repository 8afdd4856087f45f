package media;

import android.media.MediaMetadataRetriever;

import java.io.File;

import compress.CompressResult;

/**
 * Reads a video file's facts.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * Path, size and shown pixel size of the video; null when the file is missing.
     */
    public static CompressResult getCompressResult(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            if (parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) % 180 == 90) {
                int t = width;
                width = height;
                height = t;
            }
        } catch (RuntimeException e) {
            // Not a readable video: size only.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new CompressResult(path, file.length(), width, height);
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
