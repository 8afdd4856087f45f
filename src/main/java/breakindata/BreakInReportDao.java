package breakindata;

import android.content.ContentValues;
import android.content.Context;

import lockdata.AppLockDatabase;
import logging.Logger2;

/**
 * Reads and writes the break_in_report table: one row per intruder photo taken at a failed
 * unlock.
 */
public final class BreakInReportDao {
    public static final Logger2 LOG = new Logger2("BreakInReportDao");

    public final AppLockDatabase dbHelper;

    public BreakInReportDao(Context context) {
        dbHelper = AppLockDatabase.getInstance(context);
    }

    public long insert(Report report) {
        ContentValues values = new ContentValues();
        values.put("timestamp", report.timestamp);
        values.put("photo_path", report.photoPath);
        values.put("locking_type", report.lockingType);
        values.put("wrongly_attempt_code", report.wronglyAttemptCode);
        values.put("is_new", 1);
        values.put("package_name", report.packageName);
        return dbHelper.getWritableDatabase().insert("break_in_report", null, values);
    }

    public int delete(long id) {
        return dbHelper.getWritableDatabase().delete("break_in_report", "_id = ?",
                new String[]{String.valueOf(id)});
    }

    public int markAllRead() {
        ContentValues values = new ContentValues();
        values.put("is_new", 0);
        return dbHelper.getWritableDatabase().update("break_in_report", values, "is_new = ?", new String[]{"1"});
    }

    public int countNew() {
        try (android.database.Cursor cursor = dbHelper.getReadableDatabase().query("break_in_report",
                new String[]{"_id"}, "is_new = ?", new String[]{"1"}, null, null, null)) {
            return cursor.getCount();
        }
    }

    public static final class Report {
        public long timestamp;
        public String photoPath;
        public int lockingType;
        public String wronglyAttemptCode;
        public String packageName;
    }
}
