package storage;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The bookmark table of the secure browser: one row per bookmarked page.
 */
public final class BookmarkTable extends DatabaseHelper.Table {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, create_time_utc INTEGER NOT NULL DEFAULT 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
