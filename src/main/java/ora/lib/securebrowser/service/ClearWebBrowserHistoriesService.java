/*
 * Prunes the browser history table from a background job. When the "clear_all" extra is true, it
 * deletes every browser_history row and then the fav icon and temp directories. Otherwise it
 * empties the temp directory, deletes rows older than 60 days, and then trims the table to the
 * newest 2000 rows by last visit time. Rows are removed through deleteRows, which deletes them one
 * at a time and removes a host's fav icon file once no row for that host remains. Every cursor is
 * closed in a finally block, including when deleteRows throws.
 */
package ora.lib.securebrowser.service;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.media.c_2;

import androidx.annotation.NonNull;
import androidx.core.app.ThinkJobIntentService;

import logging.Logger2;

import app.antivirus.db.BrowserHistoryDao;

import browserstorage.BrowserPaths;
import browserstorage.FavIconController;

import database.DatabaseHelper;

import fileutil.FileUtils;

import java.io.File;

public class ClearWebBrowserHistoriesService extends ThinkJobIntentService {
    public static final Logger2 log = Logger2.create(ClearWebBrowserHistoriesService.class);

    /**
     * The cursor must carry "_id" and "host" columns. If the cursor is empty, moveToFirst is false
     * and nothing is deleted.
     */
    public final void deleteRows(@NonNull Cursor cursor) {
        BrowserHistoryDao dao = new BrowserHistoryDao(this, 1);

        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex("_id");
            int hostIndex = cursor.getColumnIndex("host");

            // Each row is deleted before its host is counted, so the count below already excludes
            // that row.
            do {
                long id = cursor.getLong(idIndex);
                String host = cursor.getString(hostIndex);

                ((DatabaseHelper) dao.dbHelper).getWritableDatabase().delete("browser_history", "_id=?", new String[]{String.valueOf(id)});

                // The fav icon goes once no history row is left for its host
                if (dao.countVisitsForHost(host) <= 0) {
                    log.debug(c_2.i("Delete fav icon, urlHost: ", host));
                    FavIconController faviconController = FavIconController.getInstance();
                    faviconController.getClass();

                    File faviconFile = FavIconController.getFavIconFile(host);

                    // A null or missing file is skipped, and a failed delete is only logged while
                    // the loop goes on.
                    if (faviconFile != null && faviconFile.exists() && !faviconFile.delete()) {
                        String message = c_2.h(faviconFile, new StringBuilder("Fail to delete fav icon file, path: "));
                        FavIconController.log.error(message, null);
                    }
                }
            } while (cursor.moveToNext());
        }
    }

    @Override
    public final void onHandleWork(@NonNull Intent workIntent) {
        // A missing extra defaults to false, which selects the pruning path.
        boolean clearAll = workIntent.getBooleanExtra("clear_all", false);
        Logger2 logger = log;

        if (!clearAll) {
            FavIconController.getInstance().getClass();
            FileUtils.deleteDir(new File(BrowserPaths.getTempDirPath()));

            BrowserHistoryDao historyDao = new BrowserHistoryDao(this, 1);

            // Rows older than 60 days
            Cursor cursor = null;
            try {
                // Sixty days is 5,184,000,000 ms; if now is 10,000,000,000, the threshold is
                // 4,816,000,000.
                long timeThreshold = System.currentTimeMillis() - 60L * 24L * 3600L * 1000L;
                cursor = historyDao.queryVisitsBefore(new String[]{"_id", "host"}, timeThreshold);
                if (cursor != null) {
                    logger.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + cursor.getCount());
                    deleteRows(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Rows beyond the newest maxKeepCount ones
            Cursor keptCursor = null;
            try {
                String[] columns = new String[]{"last_visit_time_utc"};
                int maxKeepCount = 2000;
                // The query is ordered newest first and limited to 2000 rows, so its last row is
                // the 2000th newest. With fewer rows, the last row is simply the oldest one, and
                // nothing earlier exists to delete.
                keptCursor = ((DatabaseHelper) historyDao.dbHelper).getReadableDatabase().query("browser_history", columns, null, null, null, null, "last_visit_time_utc DESC", String.valueOf((long) maxKeepCount));

                // If the table is empty, moveToLast is false and no trimming happens.
                if (keptCursor != null && keptCursor.moveToLast()) {
                    int columnIndex = keptCursor.getColumnIndex("last_visit_time_utc");
                    long timeThreshold = keptCursor.getLong(columnIndex);
                    logger.info("Delete browser histories too many, keptRows: " + maxKeepCount + ", timeThreshold: " + timeThreshold);

                    Cursor oldCursor = null;
                    try {
                        // With 2,500 rows whose visit times differ, the threshold is the time of
                        // the 2,000th newest row, and the rows queried as before it are the 500
                        // older ones.
                        oldCursor = historyDao.queryVisitsBefore(new String[]{"_id", "host"}, timeThreshold);
                        if (oldCursor != null) {
                            logger.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + oldCursor.getCount());
                            deleteRows(oldCursor);
                        }
                    } finally {
                        if (oldCursor != null) {
                            oldCursor.close();
                        }
                    }
                }
            } finally {
                if (keptCursor != null) {
                    keptCursor.close();
                }
            }

        } else {
            BrowserHistoryDao historyDao = new BrowserHistoryDao(this, 1);

            // Passing a null where clause deletes every row, and the call returns the number of
            // rows deleted.
            int rowsDeleted = ((DatabaseHelper) historyDao.dbHelper).getWritableDatabase().delete("browser_history", null, null);
            log.info("Browsing history cleared, rows: " + rowsDeleted);

            logger.info("Clear all fav icons");

            FavIconController.getInstance().getClass();
            // The fav icon directory is removed as a whole, since no history rows remain to keep
            // any icon.
            File directory = new File(BrowserPaths.getFavIconDirPath());
            FileUtils.deleteDir(directory);
            FavIconController.getInstance().getClass();
            directory = new File(BrowserPaths.getTempDirPath());
            FileUtils.deleteDir(directory);
        }

    }

}
