package delegate;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.ads.PermissionManager;
import app.ads.init.AdsManager;
import app.core.AdUnlockHelper;
import app.ads.init.AppLifecycleListener;
import app.ads.init.AppSetupInitializer;
import app.ads.init.InstallInfoRecorder;
import app.ads.init.PermissionInitializer;

import logging.Logger2;

/**
 * Runs the app-level lifecycle listeners (ads, setup, install info, permission state): each gets
 * onAppCreate, then onFirstInstall or onVersionUpgrade when the installed version changed, then
 * onRemoteConfigReady, since the remote config answers its defaults at once.
 */
public final class AdsDelegate implements ApplicationDelegate {
    public static final Logger2 logger = new Logger2("AdsDelegate");

    public final Application application;
    public final List<AppLifecycleListener> listeners = new ArrayList<>();

    public AdsDelegate(Application application) {
        this.application = application;
        listeners.add(new AppSetupInitializer());
        listeners.add(new InstallInfoRecorder());
        listeners.add(new PermissionInitializer());
        listeners.add(new AdsManager());
    }

    @Override
    public void onCreate() {
        // The permission guides label their pages with the app's name and icon.
        PermissionManager.getInstance().labelProvider = new AdUnlockHelper.PermissionSlide(application);
        for (AppLifecycleListener listener : listeners) {
            listener.onAppCreate(application);
        }

        int versionCode = getVersionCode(application);
        SharedPreferences prefs = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        int storedVersionCode = prefs.getInt("version_code", -1);
        if (storedVersionCode < 0) {
            for (AppLifecycleListener listener : listeners) {
                listener.onFirstInstall(application, versionCode);
            }
        } else if (storedVersionCode < versionCode) {
            for (AppLifecycleListener listener : listeners) {
                listener.onVersionUpgrade(application, storedVersionCode, versionCode);
            }
        }
        if (storedVersionCode != versionCode) {
            prefs.edit().putInt("version_code", versionCode).apply();
        }

        for (AppLifecycleListener listener : listeners) {
            listener.onRemoteConfigReady(application);
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(null, e);
            return 0;
        }
    }
}
