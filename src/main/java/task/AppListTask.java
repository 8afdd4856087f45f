package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import appinfo.AppLockAppInfo;
import lockdata.LockedAppDao;

/**
 * Loads the launchable apps that are not locked yet (this app left out), sorted by label.
 */
public class AppListTask extends AsyncTask<Void, Void, List<AppLockAppInfo>> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Listener listener;

    public AppListTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The launchable apps of the device (one entry per package), this app left out, labels
     * loaded.
     */
    public static List<AppLockAppInfo> loadLaunchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        Set<String> seen = new HashSet<>();
        List<AppLockAppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            AppLockAppInfo app = new AppLockAppInfo(packageName);
            app.init(context);
            apps.add(app);
        }
        Collections.sort(apps);
        return apps;
    }

    @Override
    public List<AppLockAppInfo> doInBackground(Void... voids) {
        Set<String> locked = new LockedAppDao(context).getLockedPackages();
        List<AppLockAppInfo> apps = new ArrayList<>();
        for (AppLockAppInfo app : loadLaunchableApps(context)) {
            if (!locked.contains(app.packageName)) {
                apps.add(app);
            }
        }
        return apps;
    }

    @Override
    public void onPostExecute(List<AppLockAppInfo> apps) {
        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }

    public interface Listener {
        default void onAppsLoaded(List<AppLockAppInfo> apps) {
        }
    }
}
