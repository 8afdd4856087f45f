/*
 * Creates the antivirus_ignore_app table, one row per package name with a required timestamp;
 * upgrades change nothing in it.
 */
package app.antivirus.db;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class IgnoreAppTableCallback extends DatabaseHelper.Table {
    public IgnoreAppTableCallback() {
        super();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // UNIQUE on package_name makes a plain insert of a package already in the table fail.
        database.execSQL("CREATE TABLE IF NOT EXISTS `antivirus_ignore_app` (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, package_name TEXT NOT NULL UNIQUE);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion) {
    }
}
