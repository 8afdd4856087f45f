package app.database;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.junk.TaskStats;
import app.scan.model.FileGroupItem;
import app.scan.model.GroupItem;
import app.scan.model.ScanItem;
import junk.scan.ApkJunkScanner;
import junk.scan.DcimThumbnailScanner;
import junk.scan.JunkScanner;
import junk.scan.MediaJunkScanner;
import junk.scan.ResidualJunkScanner;
import junkscan.CacheJunkScanner;
import logging.Logger2;
import tasks.ScanCallback;

/**
 * Finds junk without the path patterns: app caches, obsolete APKs, residual folders of removed
 * apps, thumbnails and logs. One ScanWorker runs per category; the latch counts them down.
 */
public final class NonPatternJunkScanner {
    public static final Logger2 LOG = Logger2.forClass(NonPatternJunkScanner.class);

    public final Context context;
    public final SparseArray<TaskStats> junkItems;
    public final ImageGroupModel model;
    public CountDownLatch latch;

    public NonPatternJunkScanner(Context context, SparseArray<TaskStats> junkItems, ImageGroupModel model) {
        this.context = context.getApplicationContext();
        this.junkItems = junkItems;
        this.model = model;
    }

    /**
     * Reports into one category's stats. Paths already reported in the category are not reported
     * again by a later group of file paths, nor counted twice in its progress.
     */
    public final class StatsCallback implements ScanCallback {
        public final TaskStats stats;
        public final Set<String> reportedPaths = new HashSet<>();

        public StatsCallback(TaskStats stats) {
            this.stats = stats;
        }

        @Override
        public void addProgress(long bytes) {
            stats.processedBytes.addAndGet(bytes);
        }

        @Override
        public synchronized void addResult(ScanItem item) {
            if (item instanceof FileGroupItem) {
                FileGroupItem group = (FileGroupItem) item;
                Iterator iterator = group.items.iterator();
                while (iterator.hasNext()) {
                    String path = (String) iterator.next();
                    if (reportedPaths.contains(path)) {
                        iterator.remove();
                        group.totalSize.addAndGet(-new java.io.File(path).length());
                        addProgress(-new java.io.File(path).length());
                    }
                }
                if (group.items.isEmpty() || group.totalSize.get() <= 0L) {
                    return;
                }
                reportedPaths.addAll(group.items);
            } else if (item instanceof GroupItem) {
                reportedPaths.addAll(((GroupItem) item).items);
            }
            stats.addItem(item);
        }

        @Override
        public boolean isCancelled() {
            return model.cancelled;
        }
    }

    public final class ScanWorker implements Runnable {
        public final TaskStats stats;

        public ScanWorker(TaskStats stats) {
            this.stats = stats;
        }

        @Override
        public void run() {
            StatsCallback callback = new StatsCallback(stats);
            Set<String> ignoredPaths = new HashSet<>();
            try {
                switch (stats.priority) {
                    case 0:
                        new CacheJunkScanner(context, stats, ignoredPaths).scan(callback);
                        break;
                    case 2:
                        new ApkJunkScanner(context, stats, ignoredPaths).scan(callback);
                        break;
                    case 3:
                        JunkPathRegistry.collect(context);
                        new ResidualJunkScanner(context, stats, ignoredPaths).scan(callback);
                        break;
                    case 4:
                        JunkScanner media = new MediaJunkScanner(context, stats, ignoredPaths);
                        media.scan(callback);
                        new DcimThumbnailScanner(context, stats, ignoredPaths).scan(callback);
                        break;
                    default:
                        // Ad junk is found by its patterns only.
                        break;
                }
            } catch (Exception e) {
                LOG.error("Junk scan failed, category: " + stats.priority, e);
            } finally {
                stats.count = 2;
                if (latch != null) {
                    latch.countDown();
                }
            }
        }
    }
}
