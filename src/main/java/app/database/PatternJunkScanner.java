package app.database;

import android.content.Context;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.junk.JunkItem;
import app.junk.TaskStats;
import logging.Logger2;

/**
 * Finds junk by the path patterns of the junk-path table (JpDatabase): cache (type 1), ad (type 2),
 * residual (type 3) and APK (type 4) patterns. PatternScanTask matches them on the storage.
 */
public final class PatternJunkScanner {
    public static final Logger2 LOG = Logger2.forClass(PatternJunkScanner.class);

    public final Context context;
    public final SparseArray<TaskStats> results;
    public PatternSet patterns;
    /**
     * The table row of every pattern, for its category, name and package.
     */
    public final Map<String, JunkItem> itemsByPattern = new HashMap<>();
    public final Map<String, Integer> categoryByPattern = new HashMap<>();

    public static final class PatternSet {
        public final List<String> cacheFiles = new ArrayList<>();
        public final List<String> adFiles = new ArrayList<>();
        public final List<String> apkFiles = new ArrayList<>();
        public final List<String> residualFiles = new ArrayList<>();
    }

    public PatternJunkScanner(Context context, SparseArray<TaskStats> results) {
        this.context = context.getApplicationContext();
        this.results = results;
    }

    /**
     * Reads the patterns from the junk-path table. Leaves patterns null when the table cannot be
     * opened.
     */
    public void loadPatterns() {
        JpDatabase database = JpDatabase.Companion.getInstance(context);
        if (database.getDatabase() == null) {
            LOG.warn("Junk path database is not available");
            patterns = null;
            return;
        }
        PatternSet set = new PatternSet();
        addPatterns(database.queryByType(1), set.cacheFiles, 0);
        addPatterns(database.queryByType(2), set.adFiles, 1);
        addPatterns(database.queryByType(3), set.residualFiles, 3);
        addPatterns(database.queryByType(4), set.apkFiles, 2);
        patterns = set;
    }

    private void addPatterns(List<JunkItem> items, List<String> target, int category) {
        if (items == null) {
            return;
        }
        for (JunkItem item : items) {
            if (item.path == null || item.path.isEmpty()) {
                continue;
            }
            target.add(item.path);
            itemsByPattern.put(item.path, item);
            categoryByPattern.put(item.path, category);
        }
    }

    /**
     * Total size in bytes of a file or of everything below a folder.
     */
    public static long sizeOf(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
