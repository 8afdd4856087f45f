package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import appinfo.AppLockAppInfo;

/**
 * Loads the apps offered on the first app lock screen, with the ones worth locking already
 * selected (settings, stores, messaging, mail, photos and social apps that are installed).
 */
public class AppLockInitTask extends AsyncTask<Void, Void, ArrayList<AppLockAppInfo>> {
    public static final List<String> RECOMMENDED_PACKAGES = Arrays.asList(
            "com.android.settings", "com.android.vending", "com.android.mms", "com.google.android.apps.messaging",
            "com.google.android.gm", "com.google.android.apps.photos", "com.android.gallery3d",
            "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android",
            "org.telegram.messenger", "com.snapchat.android", "com.android.contacts");

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Callback listener;
    public final HashSet<AppLockAppInfo> recommended = new HashSet<>();

    public AppLockInitTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ArrayList<AppLockAppInfo> doInBackground(Void... voids) {
        ArrayList<AppLockAppInfo> apps = new ArrayList<>(AppListTask.loadLaunchableApps(context));
        for (AppLockAppInfo app : apps) {
            if (RECOMMENDED_PACKAGES.contains(app.packageName)) {
                recommended.add(app);
            }
        }
        return apps;
    }

    @Override
    public void onPostExecute(ArrayList<AppLockAppInfo> apps) {
        if (listener != null) {
            listener.onAppsLoaded(apps, recommended);
        }
    }

    public interface Callback {
        void onAppsLoaded(ArrayList<AppLockAppInfo> apps, HashSet<AppLockAppInfo> selected);
    }
}
