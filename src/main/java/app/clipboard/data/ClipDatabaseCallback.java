/*
 * Creates the clipboard schema: one clip_content table with an autoincrement id, a required
 * timestamp, nullable text and an isviewed flag that defaults to 0. Upgrades change nothing.
 */
package app.clipboard.data;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class ClipDatabaseCallback extends DatabaseHelper.SchemaCallback {
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i) {
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `clip_content` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, text TEXT, isviewed INTEGER DEFAULT 0)");
    }
}
