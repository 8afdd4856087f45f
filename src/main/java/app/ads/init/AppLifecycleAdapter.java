/*
 * Implements every AppLifecycleListener callback as a no-op, so subclasses override only the
 * events they need. onAppStart is final, so no subclass can react to it.
 */
package app.ads.init;

import android.app.Application;

public class AppLifecycleAdapter implements AppLifecycleListener {
    @Override
    public void onAppCreate(Application application) {
    }

    @Override
    public final void onAppStart() {
    }

    @Override
    public void onFirstInstall(Application application, int versionCode) {
    }

    @Override
    public void onRemoteConfigReady(Application application) {
    }

    @Override
    public void onRemoteConfigRefreshed() {
    }

    @Override
    public void onVersionUpgrade(Application application, int oldVersionCode, int newVersionCode) {
    }
}
