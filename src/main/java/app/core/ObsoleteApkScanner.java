/*
 * Finds files in the MediaStore external files table whose path starts with a root and ends with
 * an extension. It reads 500 rows at a time in _id order and reports each one still on disk, with
 * its size, to the task. scanAll repeats queryObsoleteApks, feeding each batch's last _id into the
 * next query until a batch is empty or the task is cancelled. scanFiles separately asks the media
 * scanner to recheck given paths.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import app.database.CancellableTask;
import app.junk.NamedTimestamp;
import logging.Logger2;

public final class ObsoleteApkScanner {
    public static final Logger2 logger = Logger2.forClass(ObsoleteApkScanner.class);
    public static final Uri externalFilesUri = MediaStore.Files.getContentUri("external");

    /**
     * Returns whether this batch had any rows and the last _id read, which is the starting point
     * for the next batch.
     */
    public static ScanBatchResult queryObsoleteApks(Context context, String scanRoot,
                                                    String ext, Uri uri, int lastId,
                                                    CancellableTask task) {
        String _id = "_id";
        String _data = "_data";
        String _size = "_size";
        String[] projection = new String[]{_id, "_data", "_size"};

        // Rows need a positive size, an _id above lastId and a path matching root%ext; e.g. root
        // "/sdcard/Download" and ext ".apk" give "/sdcard/Download%.apk".
        String selection = "_size > 0 AND _id > ? AND _data Like ? ";
        // For the older query path, the 500-row limit rides on the sort order string.
        String sortOrder = "_id LIMIT " + 500;
        String[] selectionArgs = new String[]{String.valueOf(lastId),
                scanRoot + "%" + ext};
        ScanBatchResult result = new ScanBatchResult();
        // On API 30 and later the same order, limit, selection and arguments go in a Bundle, which
        // is handed with the resolver, uri and projection to a_2.e.
        if (Build.VERSION.SDK_INT >= 30) {
            final Bundle queryArgs = new Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{_id});
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 500);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    selectionArgs);
            try (@Nullable Cursor cursor = androidx.media3.exoplayer.video.a_2.e(context.getContentResolver(), uri, projection, queryArgs)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Set as soon as one row comes back, even if none of the files exist on disk,
                    // so paging continues past batches of stale rows.
                    result.hasResults = true;
                    final int idColIndex = cursor.getColumnIndex(_id);
                    final int dataColIndex = cursor.getColumnIndex(_data);
                    final int sizeColIndex = cursor.getColumnIndex(_size);
                    do {
                        // lastId advances before the existence check, so rows for deleted files
                        // are still skipped by the next batch.
                        result.lastId = cursor.getInt(idColIndex);
                        final String filePath = cursor.getString(dataColIndex);
                        if (new File(filePath).exists()) {
                            long fileSize = cursor.getLong(sizeColIndex);
                            task.onItemFound(new NamedTimestamp(filePath, fileSize));
                        }
                    } while (cursor.moveToNext() && !task.isCancelled());
                }
            } catch (Exception e) {
                logger.error("Find obsolete apk failed", e);
            }
        } else {
            try (@Nullable Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result.hasResults = true;
                    final int idColIndex = cursor.getColumnIndex(_id);
                    final int dataColIndex = cursor.getColumnIndex(_data);
                    final int sizeColIndex = cursor.getColumnIndex(_size);
                    do {
                        result.lastId = cursor.getInt(idColIndex);
                        final String filePath = cursor.getString(dataColIndex);
                        if (new File(filePath).exists()) {
                            long fileSize = cursor.getLong(sizeColIndex);
                            task.onItemFound(new NamedTimestamp(filePath, fileSize));
                        }
                    } while (cursor.moveToNext() && !task.isCancelled());
                }
            } catch (Exception e) {
                logger.error("Find obsolete apk failed", e);
            }
        }
        return result;
    }

    public static void scanAll(Context context, @Nullable String scanRoot, @NonNull String ext
            , CancellableTask task) {
        // The first batch starts from _id 0; later batches use the caller's context.
        ScanBatchResult result = queryObsoleteApks(context.getApplicationContext(), scanRoot, ext,
                externalFilesUri, 0, task);
        // E.g. 1200 matching rows give batches of 500, 500 and 200, then an empty fourth batch
        // ends the loop.
        while (result.hasResults && !task.isCancelled()) {
            result = queryObsoleteApks(context, scanRoot, ext, externalFilesUri, result.lastId, task);
        }
    }

    /**
     * Passes no MIME types; the callback only logs each finished path.
     */
    public static void scanFiles(Context context, String... deletedApkPaths) {
        MediaScannerConnection.scanFile(context, deletedApkPaths, null,
                (final String path, final Uri uri) -> {
                    logger.debug("Scan completed: " + path);
                });
    }
}
