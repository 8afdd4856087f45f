/*
 * Stores app names keyed by package name in the package_to_name table of common.db. All instances
 * share one CommonDatabaseHelper, built on first use. insertAppName adds a row and updateAppName
 * renames an existing one; each returns whether a row was written and logs an error otherwise.
 */
package solrizo;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import logging.Logger2;

import database.DatabaseHelper;

import repository.BaseRepository;

public final class PackageNameDao extends BaseRepository {
    public static final Logger2 log = Logger2.forClass(PackageNameDao.class);

    public PackageNameDao(Context context) {
        super(context, getHelper(context));
    }

    /**
     * Creation is double-checked under the class lock, so concurrent first calls build one helper
     * and later calls skip the lock.
     */
    private static CommonDatabaseHelper getHelper(Context context) {
        if (CommonDatabaseHelper.instance == null) {
            synchronized (CommonDatabaseHelper.class) {
                if (CommonDatabaseHelper.instance == null) {
                    CommonDatabaseHelper.instance = new CommonDatabaseHelper(context);
                }
            }
        }
        return CommonDatabaseHelper.instance;
    }

    public final boolean insertAppName(String appName, String packageName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_name", appName);
        contentValues.put("package_name", packageName);
        // SQLiteDatabase.insert returns the new row id, or -1 on error. A package name already
        // stored is blocked by its UNIQUE column and returns false here.
        boolean success = ((DatabaseHelper) this.dbHelper).getWritableDatabase().insert("package_to_name", null, contentValues) > 0;
        if (!success) {
            Logger2 logger = log;
            StringBuilder sb = new StringBuilder("Insert app name failed, appName: ");
            sb.append(appName);
            sb.append(", packageName: ");
            sb.append(packageName);
            logger.e(sb.toString(), null);
        }
        return success;
    }

    public final boolean updateAppName(String appName, String packageName) {
        SQLiteDatabase writableDatabase = ((DatabaseHelper) this.dbHelper).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_name", appName);
        // Matches on package_name only, so a package not yet stored updates zero rows and returns
        // false without inserting.
        boolean success = writableDatabase.update("package_to_name", contentValues, "package_name = ?", new String[]{packageName}) > 0;
        if (!success) {
            Logger2 logger = log;
            StringBuilder sb = new StringBuilder("Update app name failed, appName: ");
            sb.append(appName);
            sb.append(", packName: ");
            sb.append(packageName);
            logger.e(sb.toString(), null);
        }
        return success;
    }
}
