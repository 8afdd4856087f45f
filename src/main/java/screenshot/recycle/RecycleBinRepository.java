/*
 * Repository for the screenshot recycle bin, backed by one shared ScreenshotRecycleDatabase that
 * is created lazily on first construction; it deletes single entries by row id.
 */
package screenshot.recycle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import logging.Logger2;

import database.DatabaseHelper;

import repository.BaseRepository;

import screenshot.model.ScreenshotFile;

public final class RecycleBinRepository extends BaseRepository {

    // Creates the class logger; the instance is not kept.
    static {
        Logger2.create(RecycleBinRepository.class);
    }

    public RecycleBinRepository(@NonNull Context context) {
        super(context, getDatabase(context));
    }

    /**
     * Double-checked creation on the volatile instance field, so concurrent constructors share one
     * database helper; the first context passed is the one used.
     */
    private static ScreenshotRecycleDatabase getDatabase(@NonNull Context context) {
        if (ScreenshotRecycleDatabase.instance == null) {
            synchronized (ScreenshotRecycleDatabase.class) {
                if (ScreenshotRecycleDatabase.instance == null) {
                    ScreenshotRecycleDatabase.instance = new ScreenshotRecycleDatabase(context);
                }
            }
        }
        return ScreenshotRecycleDatabase.instance;
    }

    public final boolean deleteEntry(ScreenshotFile entry) {
        final SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getWritableDatabase();
        // Deletes by _id, which is the primary key, so at most one row goes; the result is true
        // only when a row with entry.id existed.
        final int deletedCount = db.delete("screenshot_recycle_bin",
                BaseColumns._ID + " = ?",
                new String[]{String.valueOf(entry.id)});
        return deletedCount > 0;
    }
}
