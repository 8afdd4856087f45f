package junkcleaner;

import android.content.Context;

import androidx.core.view.inputmethod.a_2;
import androidx.media3.exoplayer.drm.DispatchRunnable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.scan.model.ScanItem;
import logging.Logger2;

/**
 * Deletes the selected junk items: they are split into slices, each slice is cleaned by a
 * JunkCleaner (DispatchRunnable mode 11) on its own thread, and the freed bytes are summed.
 */
public final class CleanJunkTask {
    public static final Logger2 LOG = Logger2.forClass(CleanJunkTask.class);
    public static final int SLICE_SIZE = 20;

    public final Context context;
    public final Set<ScanItem> items;
    /**
     * Gives every JunkCleaner access to this task, so that a cancel stops them between items.
     */
    public final a_2 cleanListener;
    public volatile boolean isCancelled = false;

    public CleanJunkTask(Context context, Set<ScanItem> items) {
        this.context = context.getApplicationContext();
        this.items = items;
        // Mode 24 is the junk-clean mode of the dispatcher; the cleaner only reads the task from it.
        this.cleanListener = new a_2(this, 24);
    }

    /**
     * Cleans all items and returns the freed bytes.
     */
    public long run() {
        AtomicLong cleanedTotal = new AtomicLong(0L);
        if (items == null || items.isEmpty()) {
            return 0L;
        }
        List<Set<ScanItem>> slices = new ArrayList<>();
        Set<ScanItem> slice = new HashSet<>();
        for (ScanItem item : items) {
            slice.add(item);
            if (slice.size() >= SLICE_SIZE) {
                slices.add(slice);
                slice = new HashSet<>();
            }
        }
        if (!slice.isEmpty()) {
            slices.add(slice);
        }
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(slices.size(), 4));
        for (Set<ScanItem> part : slices) {
            executor.execute(new DispatchRunnable(this, part, cleanedTotal, 11));
        }
        executor.shutdown();
        try {
            executor.awaitTermination(30, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            LOG.error(null, e);
        }
        LOG.debug("Cleaned " + items.size() + " junk items, size: " + cleanedTotal.get());
        return cleanedTotal.get();
    }
}
