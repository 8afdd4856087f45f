package business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

import breakindata.BreakInReportDao;
import logging.Logger2;

/**
 * Break-in alerts: the settings (on/off, how many wrong entries take a photo) and the stored
 * intruder photos.
 */
public final class AppLockManager2 {
    public static final Logger2 LOG = new Logger2("AppLockManager2");

    @SuppressLint("StaticFieldLeak")
    public static volatile AppLockManager2 instance;

    /**
     * The choices for "wrong entries before a photo"; parallel to R.array.wrong_password_entries_count.
     */
    public final int[] wrongPasswordCounts = new int[]{1, 2, 3};

    public final Context context;
    public final BreakInReportDao dao;

    public AppLockManager2(Context context) {
        this.context = context.getApplicationContext();
        dao = new BreakInReportDao(this.context);
    }

    public static AppLockManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockManager2.class) {
                if (instance == null) {
                    instance = new AppLockManager2(context);
                }
            }
        }
        return instance;
    }

    public boolean isBreakInAlertEnabled() {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return sp != null && sp.getBoolean("break_in_alert_enabled", false);
    }

    public int getWrongPasswordCount() {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return sp == null ? 2 : sp.getInt("wrong_password_entries_count", 2);
    }

    /**
     * The folder that holds the intruder photos.
     */
    public File getPhotoDir() {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BreakInReports");
    }

    /**
     * Stores a new report for a photo already written to photoPath.
     */
    public long addReport(String packageName, String photoPath, int lockingType, String wrongCode) {
        BreakInReportDao.Report report = new BreakInReportDao.Report();
        report.timestamp = System.currentTimeMillis();
        report.photoPath = photoPath;
        report.lockingType = lockingType;
        report.wronglyAttemptCode = wrongCode;
        report.packageName = packageName;
        return dao.insert(report);
    }

    /**
     * Deletes one report and its photo file.
     */
    public boolean saveRecord(long id, String photoPath) {
        boolean deleted = dao.delete(id) > 0;
        if (photoPath != null) {
            File photo = new File(photoPath);
            if (photo.exists() && !photo.delete()) {
                LOG.warn("Failed to delete photo " + photoPath);
            }
        }
        return deleted;
    }

    public boolean update(Long id, String photoPath) {
        return id != null && saveRecord(id, photoPath);
    }
}
