package fileutil;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import media.MediaSize;

/**
 * File helpers: sizes, recursive delete, move, media scan, and the video measures the compressor
 * needs.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Size of a file, or of everything under a directory. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getSize(child);
            }
        }
        return total;
    }

    public static long getFileSize(File file) {
        return getSize(file);
    }

    /** Deletes a file, or a directory with everything in it. True when nothing is left. */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteDir(file);
    }

    /** Creates the directory and its parents when missing. True when it exists afterwards. */
    public static boolean ensureDirectory(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Moves a file by renaming, or by copying and deleting when renaming fails. */
    public static boolean move(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            to.delete();
            return false;
        }
        return from.delete();
    }

    /** Asks the media scanner to index the file. False when the path does not exist. */
    public static boolean scanFile(Context context, String path) {
        if (path == null || !new File(path).exists()) {
            return false;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        return true;
    }

    /** Target bit rate (bits per second) for a video of this size: 3 bits per pixel times the factor. */
    public static int getBitRate(float factor, int width, int height) {
        return (int) (factor * width * height * 3);
    }

    public static int calculateBitRate(float factor, int width, int height) {
        return getBitRate(factor, width, height);
    }

    /** Display size of a video file, with the rotation applied; 0 x 0 when it cannot be read. */
    public static MediaSize getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation == 90 || rotation == 270) {
                return new MediaSize(height, width);
            }
            return new MediaSize(width, height);
        } catch (RuntimeException e) {
            return new MediaSize(0, 0);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // already released
            }
        }
    }

    private static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
