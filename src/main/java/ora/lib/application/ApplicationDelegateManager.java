package ora.lib.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import appconfig.AppConfig;

import applock.AppLockManager;

import com.welvelix.common.appupdate.UpdateController;

import delegate.AdsDelegate;
import delegate.ApplicationDelegate;
import delegate.ReminderDelegate;

import logging.Logger2;

/**
 * Holds the application's config and the delegates that make up its startup. Built once in
 * attachBaseContext; the delegates are created and run in the main process from onCreate.
 */
public final class ApplicationDelegateManager {
    public static volatile ApplicationDelegateManager instance;
    public static Logger2 logger = new Logger2("ApplicationDelegateManager");
    public static final Logger2 log = logger;

    public final Context application;
    public final AppConfig config;
    public final List<ApplicationDelegate> delegates = new ArrayList<>();

    public ApplicationDelegateManager(Context application, AppConfig config) {
        this.application = application;
        this.config = config;
        fillPackageInfo(application, config);
    }

    /**
     * Creates the startup delegates, in the order they run.
     */
    public final void initDelegates() {
        if (!delegates.isEmpty()) {
            return;
        }
        delegates.add(new AdsDelegate((Application) application));
        delegates.add(new ReminderDelegate((Application) application));
        // App lock's monitor comes back with the app (after a restart too) while app lock is on.
        delegates.add(() -> {
            AppLockManager appLockManager = AppLockManager.getInstance(application);
            if (appLockManager.isLockEnabled()) {
                appLockManager.onEnabled();
            }
        });
    }

    /**
     * The name and build time of the installed package, and the published version of the update controller.
     */
    private static void fillPackageInfo(Context context, AppConfig config) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (config.appName == null && applicationInfo != null) {
            config.appName = String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            UpdateController.VersionInfo latest = UpdateController.getLatestVersionInfo();
            if (config.latestVersionName == null && latest != null) {
                config.latestVersionName = latest.versionName;
            }
            if (config.buildTime == 0) {
                long apkTime = applicationInfo == null || applicationInfo.sourceDir == null ? 0
                        : new File(applicationInfo.sourceDir).lastModified();
                config.buildTime = apkTime > 0 ? apkTime : packageInfo.lastUpdateTime;
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(null, e);
        }
    }
}
