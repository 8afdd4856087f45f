package app.junk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.scan.model.ScanItem;

/**
 * State of one junk category during a scan: priority is the category (0 cache, 1 ad, 2 obsolete
 * APK, 3 residual files, 4 clean more), count is the scan state (1 scanning, 2 done), pending holds
 * the items found, processedBytes the running progress and totalBytes the size of the items found.
 */
public final class TaskStats {
    public final int priority;
    public volatile int count;
    public final List<ScanItem> pending = new CopyOnWriteArrayList<>();
    public final AtomicLong processedBytes = new AtomicLong(0L);
    public final AtomicLong totalBytes = new AtomicLong(0L);

    public TaskStats(int priority) {
        this.priority = priority;
    }

    /**
     * Adds a found item once; a second report of an equal item is ignored.
     */
    public void addItem(ScanItem item) {
        if (!pending.contains(item)) {
            pending.add(item);
            totalBytes.addAndGet(item.totalSize.get());
        }
    }

    public void clear() {
        count = 0;
        pending.clear();
        processedBytes.set(0L);
        totalBytes.set(0L);
    }
}
