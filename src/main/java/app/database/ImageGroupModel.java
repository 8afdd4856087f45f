package app.database;

import android.content.Context;
import android.util.SparseArray;

import app.junk.TaskStats;
import junk.scan.JunkScanSession;

/**
 * One junk scan: the stats of the five categories (0 cache, 1 ad, 2 obsolete APK, 3 residual
 * files, 4 clean more) and the two scanners that fill them. isLoaded is set once a scan finished,
 * so its result can be shown again without scanning.
 */
public final class ImageGroupModel {
    public static final int CATEGORY_COUNT = 5;

    public final Context context;
    public final SparseArray<TaskStats> junkItems = new SparseArray<>();
    public final PatternJunkScanner patternScanner;
    public final NonPatternJunkScanner nonPatternScanner;
    public volatile boolean isLoaded = false;
    public volatile boolean cancelled = false;

    public ImageGroupModel(Context context) {
        this.context = context.getApplicationContext();
        for (int category = 0; category < CATEGORY_COUNT; category++) {
            junkItems.put(category, new TaskStats(category));
        }
        patternScanner = new PatternJunkScanner(this.context, junkItems);
        nonPatternScanner = new NonPatternJunkScanner(this.context, junkItems, this);
        reset(false);
    }

    /**
     * Clears every category and the session state, and sets isLoaded.
     */
    public void reset(boolean loaded) {
        for (int i = 0; i < junkItems.size(); i++) {
            junkItems.valueAt(i).clear();
        }
        JunkScanSession.selectedItems.clear();
        JunkPathRegistry.pathsByKey.clear();
        cancelled = false;
        isLoaded = loaded;
    }
}
