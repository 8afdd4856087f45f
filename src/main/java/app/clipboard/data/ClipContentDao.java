/*
 * Gives access to the clip_content table through the base repository, which receives one
 * process-wide ClipDatabaseHelper created on first use. The helper is then kept again, cast to
 * DatabaseHelper, for direct database calls.
 */
package app.clipboard.data;

import android.content.Context;

import database.DatabaseHelper;
import repository.BaseRepository;

public final class ClipContentDao extends BaseRepository {
    public final DatabaseHelper dbHelper;

    public ClipContentDao(Context context) {
        super(context, getDatabaseHelper(context));
        this.dbHelper = (DatabaseHelper) this.databaseHelper;
    }

    // Lazily creates the shared database helper.
    private static ClipDatabaseHelper getDatabaseHelper(Context context) {
        // The outer check skips the lock once the helper exists. The inner check stops two threads
        // that both saw null from each building a helper.
        if (ClipDatabaseHelper.instance == null) {
            synchronized (ClipDatabaseHelper.class) {
                if (ClipDatabaseHelper.instance == null) {
                    ClipDatabaseHelper.instance = new ClipDatabaseHelper(context);
                }
            }
        }
        return ClipDatabaseHelper.instance;
    }

    public final boolean deleteById(long id) {
        // Returns true only when a row with that id existed and was removed; an unknown id deletes
        // nothing and yields false.
        return this.dbHelper.getWritableDatabase().delete("clip_content", "_id=?", new String[]{String.valueOf(id)}) > 0;
    }
}
