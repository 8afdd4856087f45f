package ora.lib.appmanager.ui.presenter;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AdUnlockHelper;
import app.ui.backup.AppSelectionView;
import app.ui.backup.ScanView2;

import appsize.AppSizeProvider;

import backupstore.BackupStorage;

import converter.EventListConverter;

import logging.Logger2;

import model.AppInfo;

import mvp.BasePresenter;

/**
 * Drives the app manager. refresh loads the installed apps, then their sizes, then (with usage
 * access) when each was last used. Selected apps are uninstalled one after another through the
 * system uninstaller, or backed up as APK files into the backup folder with progress and a
 * result.
 *
 * The view hears it under the scan view's names: hideProgress / onScanFinished the list load
 * starting and ending, showResults the apps, showResultPage the sizes, onScanStarted / showEmpty
 * usage access given or not, showCancelled the last-use times, showAppName the next uninstall,
 * showVirusFound / updateProgress / showScore the backup's start, progress and result.
 */
public class AppManagerPresenter extends BasePresenter<ScanView2> implements AppSelectionView {
    public static final Logger2 LOG = new Logger2("AppManagerPresenter");

    /**
     * The list load's listener type.
     */
    public static final class LoadTask {
        public interface Listener {
        }
    }

    /**
     * The app task's listener type.
     */
    public static final class AppTask {
        public interface Listener {
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Apps still to uninstall, the one being uninstalled first.
     */
    public final LinkedList<String> uninstallQueue = new LinkedList<>();
    public boolean uninstalledAny;

    @Override
    public void onDropView() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
    }

    private Context getContext() {
        ScanView2 view = this.view;
        return view == null ? null : view.getContext().getApplicationContext();
    }

    private void post(Runnable runnable) {
        handler.post(() -> {
            if (view != null) {
                runnable.run();
            }
        });
    }

    @Override
    public void refresh() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        view.hideProgress();
        executor.execute(() -> {
            List<AppInfo> apps = loadInstalledApps(context);
            post(() -> {
                view.showResults(apps);
                view.onScanFinished();
            });
            loadSizes(context, apps);
            post(() -> view.showResultPage());
            if (AdUnlockHelper.hasUsageAccess(context)) {
                post(() -> view.onScanStarted());
                loadLastUsedTimes(context, apps);
                post(() -> view.showCancelled());
            } else {
                post(() -> view.showEmpty());
            }
        });
    }

    /**
     * The apps the user installed (updated system apps too), this app left out.
     */
    public static List<AppInfo> loadInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo == null || packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }
            boolean system = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
            if (system) {
                continue;
            }
            AppInfo app = new AppInfo(packageInfo.packageName);
            CharSequence label = applicationInfo.loadLabel(packageManager);
            app.appName = label == null ? packageInfo.packageName : label.toString();
            app.versionName = packageInfo.versionName;
            app.installTime = packageInfo.firstInstallTime;
            app.sourceDir = applicationInfo.sourceDir;
            String key = EventListConverter.convert(app.appName.toUpperCase(Locale.getDefault()));
            app.sortKey = key == null ? app.appName : key;
            apps.add(app);
        }
        return apps;
    }

    /**
     * Measures each app: code, data and cache from the storage stats where the system gives them,
     * else the size of its APK.
     */
    public static void loadSizes(Context context, List<AppInfo> apps) {
        AppSizeProvider sizes = AppSizeProvider.getInstance();
        StorageStatsManager storageStatsManager = Build.VERSION.SDK_INT >= 26
                ? (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE) : null;
        for (AppInfo app : apps) {
            long size = -1;
            if (storageStatsManager != null) {
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(app.packageName, 0);
                    StorageStats stats = storageStatsManager.queryStatsForUid(info.storageUuid, info.uid);
                    size = stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
                } catch (Exception e) {
                    size = -1;
                }
            }
            if (size <= 0 && app.sourceDir != null) {
                size = new File(app.sourceDir).length();
            }
            sizes.setAppSize(app.packageName, Math.max(size, 0));
        }
    }

    /**
     * The last time each app was in the foreground, from the usage stats of the last two years.
     */
    public static void loadLastUsedTimes(Context context, List<AppInfo> apps) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 2 * 365 * 86400000L, now);
        Map<String, Long> lastUsed = new HashMap<>();
        if (stats != null) {
            for (UsageStats usageStats : stats) {
                Long time = lastUsed.get(usageStats.getPackageName());
                if (time == null || usageStats.getLastTimeUsed() > time) {
                    lastUsed.put(usageStats.getPackageName(), usageStats.getLastTimeUsed());
                }
            }
        }
        for (AppInfo app : apps) {
            Long time = lastUsed.get(app.packageName);
            app.lastUsedTime = time == null ? 0 : time;
        }
    }

    /**
     * Uninstalls the apps one after another: the system uninstaller opens for each in turn.
     */
    public final void uninstallApps(Set<String> packageNames) {
        uninstallQueue.clear();
        uninstallQueue.addAll(packageNames);
        uninstalledAny = false;
        uninstallNext();
    }

    private void uninstallNext() {
        ScanView2 view = this.view;
        if (view == null) {
            return;
        }
        if (uninstallQueue.isEmpty()) {
            if (uninstalledAny) {
                refresh();
            }
            return;
        }
        view.showAppName(uninstallQueue.getFirst());
    }

    /**
     * Back from the system uninstaller: the next selected app is uninstalled, or, after a single
     * uninstall from the app info sheet, the list reloads.
     */
    @Override
    public void onDeleteFinished() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (uninstallQueue.isEmpty()) {
            refresh();
            return;
        }
        String packageName = uninstallQueue.removeFirst();
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            uninstalledAny = true;
        }
        uninstallNext();
    }

    @Override
    public void showIgnoredPackages(Set<String> allChecked) {
        uninstallApps(allChecked);
    }

    @Override
    public void removePackage(String pkgName) {
        uninstallApps(Collections.singleton(pkgName));
    }

    /**
     * Copies the apps' APKs into the backup folder, named "<name>_<version>.apk".
     */
    public final void backupApps(Set<String> packageNames) {
        Context context = getContext();
        if (context == null || packageNames.isEmpty()) {
            return;
        }
        List<String> packages = new ArrayList<>(packageNames);
        int total = packages.size();
        view.showVirusFound(total, null);
        executor.execute(() -> {
            int success = 0;
            for (int i = 0; i < total; i++) {
                if (backupApk(context, packages.get(i))) {
                    success++;
                }
                int current = Math.min(i + 2, total);
                post(() -> view.updateProgress(current, total));
            }
            int successCount = success;
            post(() -> view.showScore(successCount, total, successCount == total));
        });
    }

    /**
     * Copies one app's APK into the backup folder; false when the app or its APK is gone or the
     * copy fails.
     */
    public static boolean backupApk(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error("Package to back up is not installed: " + packageName, e);
            return false;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null || applicationInfo.sourceDir == null || !new File(applicationInfo.sourceDir).isFile()) {
            return false;
        }
        File dir = new File(BackupStorage.getBackupPath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LOG.error("Cannot create backup folder " + dir, null);
            return false;
        }
        CharSequence label = applicationInfo.loadLabel(packageManager);
        String name = (label == null ? packageName : label.toString()) + "_" + (packageInfo.versionName == null ? "" : packageInfo.versionName);
        File target = new File(dir, name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".apk");
        try (InputStream in = new FileInputStream(applicationInfo.sourceDir); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            LOG.error("Backup of " + packageName + " failed", e);
            target.delete();
            return false;
        }
    }

    @Override
    public void showExcludedPackages(Set<String> allChecked) {
        backupApps(allChecked);
    }

    @Override
    public void addPackage(String pkgName) {
        backupApps(Collections.singleton(pkgName));
    }
}
