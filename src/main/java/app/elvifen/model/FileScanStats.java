/*
 * Mutable holder that pairs a file count and a total byte size with a raw list of files; nothing
 * here keeps the three fields consistent.
 */
package app.elvifen.model;

import java.util.ArrayList;

public final class FileScanStats {
   public int count;
   public long totalSize;
   public ArrayList fileList;

}
