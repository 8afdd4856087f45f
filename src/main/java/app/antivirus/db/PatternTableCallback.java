/*
 * Creates the antivirus_pattern table, rows of pattern text each with a required upgrade time,
 * both on a fresh create and when upgrading from a schema version below 2.
 */
package app.antivirus.db;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class PatternTableCallback extends DatabaseHelper.Table {
    public PatternTableCallback() {
        super();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `antivirus_pattern` (_id INTEGER PRIMARY KEY AUTOINCREMENT, upgrade_time INTEGER NOT NULL, pattern TEXT NOT NULL);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion) {
        // From oldVersion 1 the table is created here. IF NOT EXISTS keeps the statement from
        // failing if the table is already present.
        if (oldVersion < 2) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `antivirus_pattern` (_id INTEGER PRIMARY KEY AUTOINCREMENT, upgrade_time INTEGER NOT NULL, pattern TEXT NOT NULL);");
        }
    }
}
