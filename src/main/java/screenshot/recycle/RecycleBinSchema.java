/*
 * Creates the screenshot_recycle_bin table and an index on its uuid column; no upgrade steps are
 * defined.
 */
package screenshot.recycle;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import database.DatabaseHelper;

public final class RecycleBinSchema extends DatabaseHelper.SchemaCallback {

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // source_path and uuid are each unique, so inserting a second row with the same path or
        // uuid violates the constraint.
        String sql = "CREATE TABLE IF NOT EXISTS `screenshot_recycle_bin` (" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "source_path TEXT NOT NULL UNIQUE, " +
                "uuid TEXT NOT NULL UNIQUE, " +
                "deleted_time INTEGER NOT NULL )";
        db.execSQL(sql);

        // IF NOT EXISTS lets onCreate run again without error.
        db.execSQL("CREATE INDEX IF NOT EXISTS screenshotRecycleBinUUIDIndex ON screenshot_recycle_bin "
                + "(uuid);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int version) {
    }


}
