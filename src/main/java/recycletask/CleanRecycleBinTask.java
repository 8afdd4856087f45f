package recycletask;

import android.content.Context;

import java.util.List;

import logging.Logger2;

import ora.lib.whatsappcleaner.model.RecycledFile;

import recyclebin.RecycleBinManager;

/**
 * Empties the whole file recycle bin for good (the developer screen's "clear recycle bin").
 */
public final class CleanRecycleBinTask implements Runnable {
    public static final Logger2 LOG = Logger2.forClass(CleanRecycleBinTask.class);

    public final RecycleBinManager recycleBinManager;
    public int deletedCount;

    public CleanRecycleBinTask(Context context) {
        this.recycleBinManager = new RecycleBinManager(context);
    }

    @Override
    public final void run() {
        List<RecycledFile> files = recycleBinManager.getRecycledFiles();
        for (RecycledFile file : files) {
            if (recycleBinManager.deleteFile(file)) {
                deletedCount++;
            } else {
                LOG.error("Delete recycled file failed, " + file, null);
            }
        }
        LOG.info("Recycle bin cleared, " + deletedCount + " of " + files.size() + " deleted");
    }
}
