package apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.install.AppInstallMonitor;
import app.junk.KeyValuePair;

import com.applovin.mediation.adapters.d_2;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

/**
 * Residual APK alert: when an app is uninstalled, its installation package may still lie in the
 * shared storage; if one is found, the user is reminded to delete it (ResidualApkReminder, on the
 * "app uninstall" reminder switch).
 */
public final class ApkDeleteHelper implements AppInstallMonitor.Listener {
    public static final Logger2 logger = new Logger2("ApkDeleteHelper");
    /**
     * Folder depth searched below the storage root.
     */
    public static final int MAX_DEPTH = 3;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Finds the APK file of a package in the shared storage (the Download folder first).
     */
    public static final class ApkLookup {
        public interface Callback {
            /**
             * The path and app name of the APK, or null when none was found.
             */
            void onResult(KeyValuePair apk);
        }

        public final Context context;
        public final String packageName;

        public ApkLookup(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        public void find(Callback callback) {
            File root = Environment.getExternalStorageDirectory();
            File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            KeyValuePair apk = search(download, 0);
            if (apk == null) {
                apk = search(root, 0);
            }
            callback.onResult(apk);
        }

        private KeyValuePair search(File dir, int depth) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                return null;
            }
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                    KeyValuePair apk = match(file);
                    if (apk != null) {
                        return apk;
                    }
                }
            }
            if (depth >= MAX_DEPTH) {
                return null;
            }
            for (File file : files) {
                if (file.isDirectory() && !file.isHidden()) {
                    KeyValuePair apk = search(file, depth + 1);
                    if (apk != null) {
                        return apk;
                    }
                }
            }
            return null;
        }

        private KeyValuePair match(File file) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info == null || !packageName.equals(info.packageName)) {
                return null;
            }
            String name = packageName;
            if (info.applicationInfo != null) {
                info.applicationInfo.sourceDir = file.getAbsolutePath();
                info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                CharSequence label = info.applicationInfo.loadLabel(packageManager);
                if (label != null) {
                    name = label.toString();
                }
            }
            return new KeyValuePair(file.getAbsolutePath(), name);
        }
    }

    /**
     * Looks for the APK of the removed package and posts the reminder when one is found.
     *
     * @return whether the reminder was posted
     */
    public boolean remindIfApkLeft(Context context, String packageName) {
        boolean[] shown = new boolean[1];
        new ApkLookup(context, packageName).find(new d_2(this, packageName, shown, context));
        return shown[0];
    }

    @Override
    public boolean onAppInstalled(Context context, String packageName) {
        return false;
    }

    @Override
    public boolean onAppReplaced(Context context, String packageName) {
        return false;
    }

    @Override
    public boolean onAppRemoved(Context context, String packageName, boolean replacing) {
        if (replacing) {
            return false;
        }
        // The storage walk runs off the main thread; the reminder is posted back to it.
        Context appContext = context.getApplicationContext();
        executor.execute(() -> remindIfApkLeft(appContext, packageName));
        return false;
    }
}
