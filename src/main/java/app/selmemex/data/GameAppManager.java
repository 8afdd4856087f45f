/*
 * Process-wide store for the game_assistant_app table and the package lookups around it.
 * getInstance builds one instance from the first Context passed. isGamePackage decides whether a
 * package is a game, and addBoostGame inserts a row stamped with the current time. getBoostGames
 * reads rows newest first and drops rows for apps that are no longer installed.
 */
package app.selmemex.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.c_2;

import app.db.WifiScanDao;

import database.DatabaseHelper;

import logging.ErrorReporter;
import logging.Logger2;

import utils.SystemProperties;

import java.util.ArrayList;

import ora.lib.selmemex.model.GameApp;

public final class GameAppManager {

    public static final Logger2 LOG = Logger2.create(GameAppManager.class);
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile GameAppManager sInstance;
    public final Context context;
    public final WifiScanDao dbHelper;
    public final PackageManager packageManager;

    public GameAppManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.dbHelper = new WifiScanDao(context);
    }

    /**
     * Later calls ignore their context argument; the instance keeps whichever Context created it.
     */
    public static GameAppManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GameAppManager.class) {
                if (sInstance == null) {
                    sInstance = new GameAppManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when the package is not installed, after printing the stack trace.
     */
    public Drawable getAppIcon(String packageName) {
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList getBoostGames() {

        ArrayList listApps = new ArrayList();

        // The timestamp DESC order puts the most recently inserted games first.
        Cursor cursor = ((DatabaseHelper) dbHelper.helper).getReadableDatabase().query("game_assistant_app", null, null, null, null, null, "timestamp DESC");

        int packageNameIndex = cursor.getColumnIndex("package_name");
        int activityNameIndex = cursor.getColumnIndex("activity_name");
        int labelIndex = cursor.getColumnIndex("is_new");

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String pkg = cursor.getString(packageNameIndex);
                    try {
                        // Rows for packages that are no longer installed are deleted while
                        // reading, so the table shrinks as apps go away.
                        if (SystemProperties.isAppInstalled(context, pkg)) {
                            final GameApp gm = new GameApp(cursor.getString(packageNameIndex), cursor.getString(activityNameIndex));
                            gm.isNew = cursor.getInt(labelIndex) == 1;
                            listApps.add(gm);
                        } else {
                            ((DatabaseHelper) dbHelper.helper).getReadableDatabase().delete("game_assistant_app",
                                    "package_name=? ",
                                    new String[]{pkg});
                        }
                    } catch (Exception e) {
                        // A failure on one row is reported and the loop moves on to the next row.
                        ErrorReporter.getInstance().report(e);
                    }
                } while (cursor != null && cursor.moveToNext());
            }
        } catch (Throwable throwable) {
            // On any throw the cursor is closed, a close failure is attached as suppressed, and
            // the original error is rethrown; otherwise the cursor is closed below.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable throwable1) {
                    throwable.addSuppressed(throwable1);
                }
            }
            throw throwable;
        }

        if (cursor != null) {
            cursor.close();
        }
        String str = "load " + listApps.size() + " games";
        LOG.debug(str);
        return listApps;
    }

    public boolean isGamePackage(String packageName) {
        LOG.debug(c_2.i("check if pkg is game: ", packageName));
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            // On API 26 and later the category is checked first; if it is not CATEGORY_GAME, or on
            // older releases, the flag bit tested next decides.
            if (Build.VERSION.SDK_INT >= 26 && appInfo.category == ApplicationInfo.CATEGORY_GAME) {
                return true;

            } else if ((appInfo.flags & 33554432) == 33554432) {
                LOG.debug(packageName + " is a game");
                return true;

            }

        } catch (Exception e) {
            // Any failure, including an unknown package, is logged and falls through to false.
            LOG.error((String) null, e);
        }

        LOG.debug(packageName + " is not a game");
        return false;
    }

    public boolean addBoostGame(GameApp gm) {
        ContentValues values = new ContentValues();
        values.put("package_name", gm.packageName);
        values.put("activity_name", gm.activityName);
        values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        values.put("is_new", Integer.valueOf(gm.isNew ? 1 : 0));
        boolean result = ((DatabaseHelper) dbHelper.helper).getWritableDatabase()
                .insert("game_assistant_app", null, values) != -1L;
        String str = "==> addBoostGame " + result;
        LOG.debug(str);
        return result;
    }
}
