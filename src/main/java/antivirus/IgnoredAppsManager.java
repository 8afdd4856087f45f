/*
 * Reads the package names of ignored apps from the "antivirus_ignore_app" table through one shared
 * manager per process. getInstance creates that manager on first use. The constructor stores the
 * application context and its package manager, opens a DAO with mode 0 and creates a
 * "AntivirusReport" preference store. getIgnoredApps gets a readable database from the DAO's
 * helper, reads the rows newest first, wraps each package_name in an IgnoredApp and closes the
 * cursor on both the normal and the failing path.
 */
package antivirus;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.antivirus.db.BrowserHistoryDao;

import logging.Logger2;
import common.PreferenceStore;

import database.DatabaseHelper;

import app.model.IgnoredApp;

import java.util.ArrayList;

public final class IgnoredAppsManager {
    public static final Logger2 LOG = Logger2.forClass(IgnoredAppsManager.class);
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a half-built manager.
     */
    public static volatile IgnoredAppsManager instance;
    public final BrowserHistoryDao dbHelper;
    public final Context context;
    public final PackageManager packageManager;
    public final PreferenceStore reportLog;

    public IgnoredAppsManager(Context appContext) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity passed in by a caller.
        this.context = appContext.getApplicationContext();
        this.dbHelper = new BrowserHistoryDao(appContext, 0);
        this.packageManager = this.context.getPackageManager();
        this.reportLog = new PreferenceStore("AntivirusReport");
    }

    /**
     * The first check skips the lock once the instance exists, and the second stops two racing
     * threads from both constructing it. The context matters only on the first call; later
     * contexts are ignored.
     */
    public static IgnoredAppsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IgnoredAppsManager.class) {
                if (instance == null) {
                    instance = new IgnoredAppsManager(context);
                }
            }
        }
        return instance;
    }

    public final ArrayList getIgnoredApps() {
        ArrayList arrayList = new ArrayList();
        BrowserHistoryDao ignoredAppsDBHelper = this.dbHelper;
        SQLiteDatabase db = ((DatabaseHelper) ignoredAppsDBHelper.database).getReadableDatabase();
        // Null projection, selection and grouping return every row and column. Ordering by
        // timestamp descending puts the most recently ignored app first in the result.
        Cursor c = db.query("antivirus_ignore_app", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, "timestamp DESC");
        int packageNameColumnIndex = c.getColumnIndex("package_name");
        try {
            // On an empty table moveToFirst is false, so the method returns an empty list rather
            // than null.
            if (c.moveToFirst()) {
                do {
                    arrayList.add(new IgnoredApp(c.getString(packageNameColumnIndex)));
                } while (c.moveToNext());
            }
        } catch (Throwable readError) {
            // Close the cursor before rethrowing, keeping any close failure as suppressed
            try {
                c.close();
            } catch (Throwable closeError) {
                readError.addSuppressed(closeError);
            }
            throw readError;
        }
        // The catch block closes the cursor only when reading fails, so this close covers the
        // successful path.
        c.close();
        return arrayList;
    }
}
