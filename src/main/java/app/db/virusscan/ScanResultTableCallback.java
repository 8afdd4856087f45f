/*
 * Declares the scan_result table, keyed by an autoincrement id with a unique md5 column, and
 * indexes it on package_name and md5; the upgrade hook changes nothing.
 */
package app.db.virusscan;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class ScanResultTableCallback extends DatabaseHelper.SchemaCallback {

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again without error, and SQLite's UNIQUE still admits
        // several rows whose md5 is NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_result` (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, md5 TEXT DEFAULT NULL UNIQUE, virus_name TEXT DEFAULT NULL, version_code INTEGER DEFAULT 0, scan_score INTEGER DEFAULT -100)");
        db.execSQL("CREATE INDEX IF NOT EXISTS scanResultPackageNameIndex ON scan_result (package_name);");
        db.execSQL("CREATE INDEX IF NOT EXISTS scanResultMD5Index ON scan_result (md5);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
