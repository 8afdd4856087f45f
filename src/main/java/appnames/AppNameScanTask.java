package appnames;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.List;

import logging.Logger2;

import solrizo.PackageNameDao;

/**
 * Refreshes the package-to-name cache: the label of every installed app is stored under its
 * package name (updated when present, inserted otherwise). The listener gets the number of apps
 * stored.
 */
public final class AppNameScanTask extends AsyncTask<Void, Void, Integer> {
    public static final Logger2 logger = new Logger2("AppNameScanTask");

    public interface Listener {
        void onAppNamesScanned(int count);
    }

    public final Context context;
    public Listener listener;

    public AppNameScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        PackageNameDao dao = new PackageNameDao(context);
        int count = 0;
        for (ApplicationInfo app : apps) {
            if (isCancelled()) {
                break;
            }
            String appName = String.valueOf(app.loadLabel(packageManager));
            if (dao.updateAppName(appName, app.packageName) || dao.insertAppName(appName, app.packageName)) {
                count++;
            }
        }
        logger.debug("app names scanned: " + count);
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (listener != null) {
            listener.onAppNamesScanned(count);
        }
    }
}
