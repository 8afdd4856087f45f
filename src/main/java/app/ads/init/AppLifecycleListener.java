/*
 * Callbacks for app creation and start, first install, version upgrade, and remote config becoming
 * ready or refreshed.
 */
package app.ads.init;

import android.app.Application;

public interface AppLifecycleListener {
    void onAppCreate(Application application);

    void onAppStart();

    void onFirstInstall(Application application, int versionCode);

    void onRemoteConfigReady(Application application);

    void onRemoteConfigRefreshed();

    void onVersionUpgrade(Application application, int oldVersionCode, int newVersionCode);
}
