/*
 * Purges recycle-bin entries older than seven days. onHandleWork reads each row of
 * file_recycle_bin whose deleted_time falls before the cutoff into RecycledFile objects and closes
 * the cursor. It then asks RecycleBinManager to delete each one and logs the outcome per file. The
 * manager is created on first use and reused by later work on the same service instance.
 */
package ora.lib.whatsappcleaner.ui.service;

import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.NonNull;

import logging.Logger2;

import app.core.BaseJobIntentService;

import database.DatabaseHelper;

import dbcursor.RecycledFileCursor;

import java.util.ArrayList;
import java.util.Iterator;

import ora.lib.whatsappcleaner.model.RecycledFile;

import recyclebin.RecycleBinManager;

import repository.BaseRepository;
import util.IoUtils;

public class CleanFileRecycleBinJobIntentService extends BaseJobIntentService {
    public static final Logger2 LOG = Logger2.forClass(CleanFileRecycleBinJobIntentService.class);
    public RecycleBinManager recycleBin;
    @Override
    public final void onHandleWork(@NonNull Intent paramIntent) {
        if (this.recycleBin == null)
            this.recycleBin = new RecycleBinManager(this);
        RecycleBinManager recycleBinManager = this.recycleBin;
        ArrayList<RecycledFile> arrayList = new ArrayList<>();
        // The query goes straight to the repository's database helper, cast to DatabaseHelper, and
        // uses its readable database.
        BaseRepository baseRepository = recycleBinManager.repository;
        // one week ago, in milliseconds
        long l = System.currentTimeMillis() - 7L * 24L * 3600L * 1000L;
        // get recycled files data
        Cursor cursor = ((DatabaseHelper)baseRepository.databaseHelper).getReadableDatabase()
                .query("file_recycle_bin", null, "deleted_time < ?", new String[] { String.valueOf(l) }, null, null, null);
        // Rows are selected where deleted_time is below now minus 604,800,000 ms (7 × 24 × 3600 ×
        // 1000); with now at 1,000,000,000 the cutoff is 395,200,000. Try-with-resources closes
        // the cursor even if reading fails, and it does so before any file is deleted.
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            // moveToFirst is false for an empty result, which leaves the list empty and skips the
            // delete loop.
            if (recycledFileCursor.moveToFirst()) {
                do {
                    arrayList.add(recycledFileCursor.getRecycledFile());
                } while (recycledFileCursor.moveToNext());
            }
        }

        if (!IoUtils.isEmpty(arrayList)) {
            Iterator<RecycledFile> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                RecycledFile recycledFile = iterator.next();
                // A failed delete is only logged; the loop goes on with the next file.
                if (this.recycleBin.deleteFile(recycledFile)) {
                    Logger2 logger = LOG;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Delete file succeed, ");
                    stringBuilder2.append(recycledFile.toString());
                    logger.info(stringBuilder2.toString());
                    continue;
                }
                Logger2 logger1 = LOG;
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append("Delete file failed, ");
                stringBuilder1.append(recycledFile.toString());
                logger1.error(stringBuilder1.toString(), null);
            }
        }
    }
}
