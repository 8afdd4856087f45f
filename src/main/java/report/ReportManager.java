package report;

import android.content.Context;
import android.content.pm.PackageManager;

import common.PreferenceStore;

import logging.Logger2;

/**
 * Daily report bookkeeping: when the app was installed and when the last report went out.
 */
public final class ReportManager {
    public static final Logger2 log = new Logger2("ReportManager");
    public static volatile ReportManager instance;

    public final PreferenceStore preferences = new PreferenceStore("daily_report");
    /**
     * First install time of the app, 0 when it could not be read.
     */
    public long installTime;

    public ReportManager() {
        ora.lib.application.ApplicationDelegateManager manager = ora.lib.application.ApplicationDelegateManager.instance;
        if (manager != null) {
            installTime = readInstallTime(manager.application);
        }
    }

    /**
     * Reads the first install time of the app.
     */
    public static long readInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            log.error("readInstallTime", e);
            return 0L;
        }
    }
}
