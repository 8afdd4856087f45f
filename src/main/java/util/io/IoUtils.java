/*
 * Holds a US-ASCII charset constant and a helper that empties a directory tree, removing children
 * depth-first.
 */
package util.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class IoUtils {

    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Recursively delete everything in {@code dir}.
     */
    public static void deleteRecursively(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be listed.
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. The first failure aborts the loop and leaves later entries in place,
                // and dir itself is never deleted.
                deleteRecursively(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

}
