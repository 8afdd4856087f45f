/*
 * Background job that permanently removes recycle-bin photos deleted more than seven days ago.
 * onHandleWork creates the RecycleBinManager on first use and queries the photo_recycle_bin table
 * through the manager's repository for rows with an older deleted_time. It collects those rows as
 * RecycledPhoto objects, then asks the manager to delete each one and logs whether that succeeded.
 */
package ora.lib.similarphoto.service;

import android.content.Intent;
import android.database.Cursor;

import androidx.annotation.NonNull;

import app.core.BaseJobIntentService;

import logging.Logger2;

import repository.BaseRepository;
import util.IoUtils;

import database.DatabaseHelper;

import java.util.ArrayList;

import ora.lib.similarphoto.model.RecycledPhoto;

import app.recyclebin.RecycleBinManager;

import app.cursor.RecycledPhotoCursor;

public class CleanPhotoRecycleBinJobIntentService extends BaseJobIntentService {
    public static final Logger2 logger = Logger2.create(CleanPhotoRecycleBinJobIntentService.class);

    public RecycleBinManager recycleBinManager;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        if (this.recycleBinManager == null) {
            this.recycleBinManager = new RecycleBinManager(this);
        }

        RecycleBinManager manager = this.recycleBinManager;
        ArrayList<RecycledPhoto> expiredPhotos = new ArrayList<>();
        BaseRepository repository = manager.repository;
        // Photos deleted more than 7 days ago
        long threshold = System.currentTimeMillis() - 7 * 86400000L;
        Cursor cursor = ((DatabaseHelper) repository.dbHelper).getReadableDatabase()
                .query("photo_recycle_bin", null, "deleted_time < ?", new String[]{String.valueOf(threshold)}, null, null, null);
        // Rows are copied into a list and the cursor is closed by try-with-resources before any
        // delete runs, so deletions never happen while the query cursor is open.
        try (RecycledPhotoCursor photoCursor = new RecycledPhotoCursor(cursor)) {
            // moveToFirst is false for an empty result, leaving the list empty and skipping the
            // delete loop.
            if (photoCursor.moveToFirst()) {
                do {
                    expiredPhotos.add(photoCursor.getPhoto());
                } while (photoCursor.moveToNext());
            }
        }
        if (!IoUtils.isEmpty(expiredPhotos)) {
            for (RecycledPhoto photo : expiredPhotos) {
                // A failed delete is logged and the loop moves on, so one bad photo does not stop
                // the others.
                boolean deleted = this.recycleBinManager.deletePhoto(photo);
                if (deleted) {
                    logger.info("Delete photo succeed, " + photo.toString());
                    continue;
                }
                logger.error("Delete photo failed, " + photo.toString(), null);
            }
        }
    }
}
