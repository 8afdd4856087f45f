/*
 * Schema callback that creates the game_assistant_app table (autoincrement id, timestamp, package
 * and activity names, is_new flag) and does nothing on upgrade. IF NOT EXISTS keeps creation
 * harmless when the table is already there.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class SelmeMexDbCallback extends DatabaseHelper.SchemaCallback {

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_assistant_app` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, package_name TEXT NOT NULL, activity_name TEXT NOT NULL,is_new INTEGER NOT NULL)");
    }
}
