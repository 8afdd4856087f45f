/*
 * Finds APK files on external storage and turns each one into an ApkJunkItem reported to a
 * ScanCallback. scan runs two searches one after the other. The first is
 * ObsoleteApkScanner.scanAll with ApkScanCallback, which records every visited path in
 * scannedPaths. The second is MireRiaUtil.scanApkFiles with NewApkScanCallback, which skips those
 * paths so an APK found by both searches is reported once. Both callbacks hand each entry to
 * processApk, which compares the APK with the installed package and decides whether it is
 * preselected.
 */
package junk.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import app.core.ObsoleteApkScanner;
import tasks.ScanCallback;
import app.junk.NamedTimestamp;
import app.junk.TaskStats;
import app.junk.util.MireRiaUtil;
import app.scan.model.ApkJunkItem;

import logging.Logger2;

import backupstore.BackupStorage;

import util.IoUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import phone.master.clean.battery.antivirus.ora.R;

import utils.SystemProperties;

public final class ApkJunkScanner extends JunkScanner {
    public static final Logger2 LOG = Logger2.createLogger(ApkJunkScanner.class);

    /**
     * Backup location. An APK whose path starts with it is flagged inBackup, gets the backup
     * detail text, and is not preselected unless it is broken.
     */
    public final String appDir = BackupStorage.getBackupPath();
    /**
     * Paths already handled in the current scan. It is cleared at the start of scan and only
     * ApkScanCallback adds to it.
     */
    public final HashSet<String> scannedPaths = new HashSet<>();

    public ApkJunkScanner(Context context, TaskStats taskStats, Set<String> favouriteSet) {
        super(context, taskStats, favouriteSet);
    }

    /**
     * Returns early for a missing or zero-length file. Otherwise it builds the item from the
     * parsed APK metadata. When parsing returns null, the APK is treated as broken, given status
     * -1 and always checked.
     */
    public static void processApk(ApkJunkScanner scanner, NamedTimestamp entry, JunkScanner2.ScanMarker callback) {
        final String path = entry.name;
        File file = new File(path);
        if (!file.exists() || file.length() <= 0) {
            return;
        }
        Context context = scanner.context;
        SystemProperties.ApkInfo info = SystemProperties.parseApkInfo(
                context.getPackageManager(),
                file
        );
        ApkJunkItem item = new ApkJunkItem();
        if (info != null) {
            item.inBackup = path.startsWith(scanner.appDir);
            String appName = info.appName;
            if (TextUtils.isEmpty(appName)) {
                appName = context.getString(R.string.unknown);
            }
            item.appName = appName;
            item.totalSize.set(file.length());
            // 1: not installed, 2: the APK is newer than the installed version, 0: otherwise
            PackageManager packageManager = context.getPackageManager();
            // Example: an APK with versionCode 12 while version 10 is installed gives 2.
            // versionCode 0 gives 0 even if the app is installed, because only positive codes are
            // compared. A lookup that throws NameNotFoundException gives 1.
            int status;
            if (packageManager != null) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(info.packageName, 0);
                    int versionCode = info.versionCode;
                    if (versionCode > 0 && versionCode > packageInfo.versionCode) {
                        status = 2;
                    } else {
                        status = 0;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    status = 1;
                }
            } else {
                status = 1;
            }
            item.status = status;
            // Only an APK of an installed app that is not newer than the installed version, and
            // that lies outside the backup folder, is preselected for deletion.
            item.checked = item.status == 0 && !item.inBackup;
            item.path = file.getAbsolutePath();
            item.title = info.title;
            item.comment = MireRiaUtil.getApkStateText(context, item);
            item.displayName = item.appName;
            if (item.inBackup) {
                item.detail = context.getString(R.string.backup);
            }
        } else {
            LOG.warn("Fail to get app data from apk, apk is broken, path: " + file.getAbsolutePath());
            item.inBackup = path.startsWith(scanner.appDir);
            item.appName = context.getString(R.string.unknown);
            item.totalSize.set(file.length());
            item.status = -1;
            item.checked = true;
            item.path = file.getAbsolutePath();
            item.title = file.getName();
            item.comment = MireRiaUtil.getApkStateText(context, item);
            item.displayName = item.appName;
        }
        // An item already in config.pending is neither counted nor reported. Otherwise progress
        // grows by the file size, and the item is added when that size is positive.
        if (IoUtils.isEmptyCollection(scanner.config.pending) ||
                !scanner.config.pending.contains(item)) {
            ScanCallback scanCallback = (ScanCallback) callback;
            scanCallback.addProgress(item.totalSize.get());
            if (item.totalSize.get() > 0) {
                scanCallback.addResult(item);
            }
        }
    }

    @Override
    public void scan(ScanCallback callback) {
        // Clearing first stops paths from an earlier run from hiding files in the second pass.
        scannedPaths.clear();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        ApkScanCallback cb = new ApkScanCallback(this, callback);
        ObsoleteApkScanner.scanAll(context, root, ".apk", cb);
        MireRiaUtil.scanApkFiles(
                Environment.getExternalStorageDirectory().listFiles(),
                new NewApkScanCallback(this, callback),
                0
        );
    }
}
