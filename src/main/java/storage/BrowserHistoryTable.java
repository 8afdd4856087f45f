package storage;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The browser_history table read and written by BrowserHistoryDao: one row per visited URL.
 */
public final class BrowserHistoryTable extends DatabaseHelper.Table {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `browser_history` (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, host TEXT, title TEXT, last_visit_time_utc INTEGER NOT NULL DEFAULT 0);");
        db.execSQL("CREATE INDEX IF NOT EXISTS browserHistoryUrlIndex ON browser_history (url);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
