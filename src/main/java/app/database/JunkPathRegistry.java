package app.database;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

/**
 * Folders left behind by removed apps, keyed by package name: the app folders under Android/data,
 * Android/media and Android/obb of packages that are no longer installed, plus the residual paths
 * the junk-path patterns find.
 */
public final class JunkPathRegistry {
    public static final Logger2 LOG = Logger2.forClass(JunkPathRegistry.class);
    public static final Map<String, List<String>> pathsByKey = new ConcurrentHashMap<>();

    private static final String[] APP_DIRS = {"Android/data", "Android/media", "Android/obb"};

    private JunkPathRegistry() {
    }

    public static void addPath(String packageName, String path) {
        List<String> paths = pathsByKey.get(packageName);
        if (paths == null) {
            paths = new ArrayList<>();
            pathsByKey.put(packageName, paths);
        }
        synchronized (paths) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
    }

    /**
     * Adds the app folders of uninstalled packages found on the primary external storage.
     */
    public static void collect(Context context) {
        File root = Environment.getExternalStorageDirectory();
        PackageManager packageManager = context.getPackageManager();
        for (String appDir : APP_DIRS) {
            File[] folders = new File(root, appDir).listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                String packageName = folder.getName();
                // Only names shaped like a package, and never this app's own folders.
                if (!folder.isDirectory() || !packageName.contains(".") || packageName.startsWith(".")
                        || packageName.equals(context.getPackageName())) {
                    continue;
                }
                if (!isInstalled(packageManager, packageName)) {
                    LOG.debug("Residual folder: " + folder.getAbsolutePath());
                    addPath(packageName, folder.getAbsolutePath());
                }
            }
        }
    }

    public static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
