/*
 * Reconciles the notification_clean_config table with the apps that currently have a launcher
 * activity. onHandleWork first collects every stored package name. It then walks the launcher
 * query results and asks TelsaRaManager to add a config for each package the table lacks. Last, it
 * asks TelsaRaManager to delete the configs whose package matched no launcher activity. For
 * example, stored {a, b} with launcher packages {b, c} adds c and deletes a.
 */
package ora.lib.notificationclean.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import app.core.BaseJobIntentService;

import logging.Logger2;

import util.IoUtils;

import java.util.HashSet;
import java.util.List;

import telsara.TelsaRaManager;
import telsara.NotificationSummaryUtils;

import database.NotificationCleanDbHelper;
import database.NotificationConfigCursor;

public class SyncNCConfigJobIntentService extends BaseJobIntentService {

    public static final Logger2 logger = Logger2.forClass(SyncNCConfigJobIntentService.class);

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        Context context = getApplicationContext();
        TelsaRaManager ncm = TelsaRaManager.getInstance(context);

        PackageManager pm = getPackageManager();

        Intent mainIntent = new Intent();
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setAction(Intent.ACTION_MAIN);
        // Apps without a launcher activity never appear in this list, so their stored configs end
        // up in the delete set built below.
        List<ResolveInfo> allApps = pm.queryIntentActivities(mainIntent, 0);

        Logger2 summaryLogger = NotificationSummaryUtils.logger;
        // Despite its name, this set starts as every package that has a stored config; only after
        // removeAll below does it hold just the packages to delete.
        HashSet<String> uninstalledPackageNames = new HashSet<>();

        SQLiteOpenHelper dbHelper = NotificationCleanDbHelper.getInstance(context);
        context.getApplicationContext();
        Cursor cursor = dbHelper.getReadableDatabase()
                .query("notification_clean_config", null, null, null, null, null, "package_name ASC", null);
        NotificationConfigCursor configCursor = null;
        try {
            configCursor = new NotificationConfigCursor(cursor);
            if (configCursor.moveToFirst()) {
                do {
                    String packageName = configCursor.cursor.getString(configCursor.packageNameIndex);
                    uninstalledPackageNames.add(packageName);
                } while (configCursor.moveToNext());
            }
        } finally {
            // This runs whether or not reading throws; configCursor is still null only when its
            // constructor threw.
            if (null != configCursor) {
                configCursor.close();
            }
        }

        HashSet<String> existPkgNames = new HashSet<>();
        for (ResolveInfo appInfo : allApps) {
            String packageName = appInfo.activityInfo.packageName;
            if (uninstalledPackageNames.contains(packageName)) {
                existPkgNames.add(packageName);
            } else {
                ncm.addPackageConfig(packageName);
                existPkgNames.add(packageName);
            }
        }

        // Subtracting every launcher package leaves the stored packages with no launcher activity;
        // an empty result skips both the log and the deletes.
        uninstalledPackageNames.removeAll(existPkgNames);
        if (!IoUtils.isEmpty(uninstalledPackageNames)) {
            logger.info("remove uninstalled package configs");
            for (String packageName : uninstalledPackageNames) {
                ncm.deletePackageConfig(packageName);
            }
        }
    }
}
