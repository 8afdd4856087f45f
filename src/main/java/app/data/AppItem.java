package app.data;

import appinfo.AppLockAppInfo;

/**
 * A row of the locked-app list: the app and whether it is locked.
 */
public final class AppItem {
    public final AppLockAppInfo app;
    public boolean locked;

    public AppItem(AppLockAppInfo app, boolean locked) {
        this.app = app;
        this.locked = locked;
    }
}
