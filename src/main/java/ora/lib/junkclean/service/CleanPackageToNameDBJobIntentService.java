/*
 * Removes rows from the package_to_name table whose package is no longer installed. onHandleWork
 * reads every package_name through the readable database and keeps the names for which
 * SystemProperties.isAppInstalled is false. It then deletes those rows one name at a time through
 * the writable database and logs how many deletes matched a row. The PackageNameDao is created on
 * the first run and kept for later runs on the same service instance.
 */
package ora.lib.junkclean.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import app.core.BaseJobIntentService;

import common.AppLogger;

import database.DatabaseHelper;

import solrizo.PackageNameDao;

import util.IoUtils;

import utils.SystemProperties;

import java.util.ArrayList;
import java.util.List;

// PackageToName DB 清理服务
public class CleanPackageToNameDBJobIntentService extends BaseJobIntentService {
    public static final AppLogger logger = AppLogger.forClass(CleanPackageToNameDBJobIntentService.class);
    /**
     * Created lazily in onHandleWork; its helper field is cast to DatabaseHelper to reach the
     * SQLite database.
     */
    public PackageNameDao dbHelper;

    @Override
    public final void onHandleWork(@Nullable Intent intent) {
        if (dbHelper == null) {
            dbHelper = new PackageNameDao(getApplicationContext());
        }
        List<String> allPackageNameList = new ArrayList<>();
        SQLiteDatabase readableDatabase = ((DatabaseHelper) dbHelper.helper).getReadableDatabase();
        Cursor cursor = null;
        try {
            // Reads one column of the whole table with no selection, grouping, order or limit, so
            // duplicate names come back as separate entries.
            cursor = readableDatabase.query("package_to_name", new String[]{"package_name"}, null, null, null, null,
                    null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("package_name");
                if (cursor.moveToFirst()) {
                    do {
                        allPackageNameList.add(cursor.getString(columnIndex));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty table ends the work before any install checks are made.
        if (IoUtils.isEmpty(allPackageNameList)) {
            return;
        }
        Context context = getApplicationContext();
        List<String> differencePackageList = new ArrayList<>();
        for (String packageName : allPackageNameList) {
            // Names of installed packages stay in the table; only missing packages are queued for
            // deletion.
            if (!SystemProperties.isAppInstalled(context, packageName)) {
                differencePackageList.add(packageName);
            }
        }
        if (IoUtils.isEmpty(differencePackageList)) {
            return;
        }
        int cleanCount = 0;
        for (String packageName : differencePackageList) {
            SQLiteDatabase writableDatabase = ((DatabaseHelper) dbHelper.helper).getWritableDatabase();
            // delete returns the number of affected rows, so 0 means no row matched. For example,
            // a name listed twice is fully removed by its first delete, and its second delete
            // returns 0 and logs an error.
            if (writableDatabase.delete("package_to_name", "package_name = ?", new String[]{packageName}) > 0) {
                cleanCount += 1;
            } else {
                logger.error("Delete package name from package_to_name failed, packageName: " + packageName, null);
            }
        }
        logger.debug("Cleaned uninstalled package from package to name db, count: " + cleanCount);
    }
}
