/*
 * Keeps a single shared helper for the antivirus database file. getInstance creates it on first
 * use with double-checked locking. registerTables hands the ignore-app and pattern table callbacks
 * to the base helper.
 */
package app.antivirus.db;

import android.content.Context;

import database.DatabaseHelper;

public final class AntivirusDatabase extends DatabaseHelper {

    public static AntivirusDatabase instance;

    public static AntivirusDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusDatabase.class) {
                if (instance == null) {
                    instance = new AntivirusDatabase(context);
                }
            }
        }
        return instance;
    }

    public AntivirusDatabase(Context context) {
        // The file name and schema version go to the base helper, and
        // PatternTableCallback.onUpgrade tests oldVersion against this 2.
        super(context, "antivirus.db", 2);
    }

    @Override
    public final void registerExtras() {
    }

    @Override
    public final void registerTables() {
        addTable(new IgnoreAppTableCallback());
        addTable(new PatternTableCallback());
    }
}
