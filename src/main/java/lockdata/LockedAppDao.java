package lockdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.DisguiseAppItem;
import lockmodel.LockedApp;
import logging.Logger2;

/**
 * Reads and writes the locked_app table.
 */
public final class LockedAppDao {
    public static final Logger2 LOG = new Logger2("LockedAppDao");

    public final AppLockDatabase dbHelper;

    public LockedAppDao(Context context) {
        dbHelper = AppLockDatabase.getInstance(context);
    }

    public List<LockedApp> getLockedApps() {
        List<LockedApp> apps = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("locked_app",
                new String[]{"package_name", "disguise"}, null, null, null, null, "timestamp ASC")) {
            while (cursor.moveToNext()) {
                apps.add(new LockedApp(cursor.getString(0), cursor.getInt(1) == 1));
            }
        }
        return apps;
    }

    public Set<String> getLockedPackages() {
        Set<String> packages = new HashSet<>();
        for (LockedApp app : getLockedApps()) {
            packages.add(app.packageName);
        }
        return packages;
    }

    public boolean isLocked(String packageName) {
        try (Cursor cursor = dbHelper.getReadableDatabase().query("locked_app", new String[]{"_id"},
                "package_name = ?", new String[]{packageName}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public boolean lock(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("timestamp", System.currentTimeMillis());
        return dbHelper.getWritableDatabase().insertWithOnConflict("locked_app", null, values,
                SQLiteDatabase.CONFLICT_IGNORE) >= 0;
    }

    public int unlock(String packageName) {
        return dbHelper.getWritableDatabase().delete("locked_app", "package_name = ?", new String[]{packageName});
    }

    /**
     * Replaces the whole set of locked apps. Packages that stay locked keep their disguise flag.
     */
    public void replaceAll(Collection<String> packageNames) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            Set<String> keep = new HashSet<>(packageNames);
            for (String locked : getLockedPackages()) {
                if (!keep.contains(locked)) {
                    db.delete("locked_app", "package_name = ?", new String[]{locked});
                }
            }
            for (String packageName : packageNames) {
                lock(packageName);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets the disguise flag of one locked app and returns the number of rows changed.
     */
    public int update(DisguiseAppItem item) {
        ContentValues values = new ContentValues();
        values.put("disguise", item.selected ? 1 : 0);
        return dbHelper.getWritableDatabase().update("locked_app", values, "package_name = ?",
                new String[]{item.packageName});
    }

    /**
     * Sets the disguise flag of every locked app whose flag differs; returns how many changed.
     */
    public int setAllDisguised(boolean disguised) {
        ContentValues values = new ContentValues();
        values.put("disguise", disguised ? 1 : 0);
        return dbHelper.getWritableDatabase().update("locked_app", values, "disguise = ?",
                new String[]{disguised ? "0" : "1"});
    }
}
