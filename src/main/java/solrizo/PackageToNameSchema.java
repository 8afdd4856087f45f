/*
 * Creates the package_to_name table with an autoincrement id, a required app name and a required
 * unique package name, plus an index on package_name. onUpgrade does nothing.
 */
package solrizo;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

public final class PackageToNameSchema extends DatabaseHelper.SchemaCallback {
    @Override
    public final void onUpgrade(SQLiteDatabase database, int i) {
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS lets this run again on an existing database without failing.
        database.execSQL("CREATE TABLE IF NOT EXISTS `package_to_name` (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT NOT NULl,package_name TEXT NOT NULL UNIQUE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS packageToNamePackageNameIndex ON package_to_name (package_name);");
    }
}
