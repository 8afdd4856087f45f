package junkscan;

import android.content.Context;
import android.content.UriPermission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.junk.TaskStats;
import app.scan.model.PackageKey;
import junk.scan.JunkScanManager;
import junk.scan.JunkScanner;
import junk.scan.ResultSupplier;
import junk.scan.ScanResultConsumer;
import logging.Logger2;
import solrizo.PackageNameDao;
import tasks.ScanCallback;

/**
 * Finds the external cache folder of every installed app (Android/data/PACKAGE/cache). The folder
 * is read directly when the storage allows it; on Android 11 and later, through the granted
 * Android/data document tree. Each app with cache becomes one PackageKey.
 */
public final class CacheJunkScanner extends JunkScanner {
    public static final Logger2 LOG = Logger2.forClass(CacheJunkScanner.class);
    public static final String ANDROID_DATA_TREE_URI =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    public CacheJunkScanner(Context context, TaskStats config, Set<String> ignoredPaths) {
        super(context, config, ignoredPaths);
    }

    @Override
    public void scan(ScanCallback callback) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        JunkScanManager manager = new JunkScanManager(context);
        manager.resultConsumer = (Consumer) new ScanResultConsumer(callback, 0);
        manager.cancelCheck = new ResultSupplier(callback);
        File dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
        DocumentFile dataTree = hasDataTreeAccess() ? DocumentFile.fromTreeUri(context, Uri.parse(ANDROID_DATA_TREE_URI)) : null;
        PackageNameDao packageNameDao = new PackageNameDao(context);

        List<PackageKey> keys = new ArrayList<>();
        for (PackageInfo packageInfo : packages) {
            String packageName = packageInfo.packageName;
            if (packageName.equals(context.getPackageName()) || ignoredPaths.contains(packageName)) {
                continue;
            }
            String label = loadLabel(packageManager, packageInfo.applicationInfo, packageName);
            // Remembered so that the residual scan can name the app after it is removed.
            if (!packageNameDao.updateAppName(label, packageName)) {
                packageNameDao.insertAppName(label, packageName);
            }
            PackageKey key = new PackageKey(packageName);
            key.name = label;
            key.checked = true;
            keys.add(key);
        }
        if (keys.isEmpty()) {
            return;
        }
        synchronized (manager) {
            for (PackageKey key : keys) {
                manager.runningKeys.add(key.packageName);
            }
        }
        ExecutorService executor = Executors.newFixedThreadPool(manager.maxThreads);
        manager.executor = executor;
        for (PackageKey key : keys) {
            executor.execute(() -> {
                if (!manager.cancelCheck.get()) {
                    File cacheDir = new File(new File(dataDir, key.packageName), "cache");
                    if (cacheDir.isDirectory() && cacheDir.canRead()) {
                        key.totalSize.set(collectFiles(cacheDir, key.entries));
                    } else if (dataTree != null) {
                        DocumentFile appDir = dataTree.findFile(key.packageName);
                        DocumentFile cacheDoc = appDir == null ? null : appDir.findFile("cache");
                        if (cacheDoc != null) {
                            key.totalSize.set(collectDocuments(cacheDoc, key.entries));
                        }
                    }
                }
                manager.onItemFinished(key);
            });
        }
        try {
            executor.awaitTermination(30, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            LOG.error(null, e);
        }
    }

    public boolean hasDataTreeAccess() {
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (ANDROID_DATA_TREE_URI.equals(permission.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the direct children of the cache folder to entries and returns the total size below it.
     */
    public static long collectFiles(File dir, List entries) {
        File[] children = dir.listFiles();
        long size = 0L;
        if (children != null) {
            for (File child : children) {
                long childSize = sizeOf(child);
                if (childSize > 0L) {
                    entries.add(child.getAbsolutePath());
                    size += childSize;
                }
            }
        }
        return size;
    }

    public static long collectDocuments(DocumentFile dir, List entries) {
        long size = 0L;
        for (DocumentFile child : dir.listFiles()) {
            long childSize = sizeOf(child);
            if (childSize > 0L) {
                entries.add(child.getUri().toString());
                size += childSize;
            }
        }
        return size;
    }

    public static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static long sizeOf(DocumentFile file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        for (DocumentFile child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }

    public static String loadLabel(PackageManager packageManager, ApplicationInfo info, String packageName) {
        if (info == null) {
            return packageName;
        }
        CharSequence label = info.loadLabel(packageManager);
        return TextUtils.isEmpty(label) ? packageName : label.toString();
    }
}
