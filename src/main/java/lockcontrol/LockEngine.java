package lockcontrol;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import lockdata.LockedAppDao;
import logging.Logger2;

/**
 * Decides, for each app that comes to the front, whether the lock screen must cover it. An
 * unlocked app stays open while it is in front; leaving it locks it again, or with delay lock on,
 * only when the screen goes off.
 */
public final class LockEngine {
    public static final Logger2 LOG = new Logger2("LockEngine");

    public final Context context;
    public final LockStateController stateController = LockStateController.getInstance();
    public Set<String> lockedPackages = new HashSet<>();
    public boolean enabled;
    public boolean delayLock;
    public String foregroundPackage;

    public LockEngine(Context context) {
        this.context = context.getApplicationContext();
        reload();
    }

    /**
     * Reads the settings and the locked apps again.
     */
    public void reload() {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        enabled = sp.getBoolean("lock_enabled", false);
        delayLock = sp.getBoolean("delay_lock_enabled", false);
        lockedPackages = new LockedAppDao(context).getLockedPackages();
    }

    /**
     * Called with the package now in front; returns true when the lock screen must cover it.
     */
    public boolean onForegroundChanged(String packageName) {
        if (packageName == null || packageName.equals(context.getPackageName())) {
            // The app's own screens (the lock screen included) are guarded by the app itself.
            return false;
        }
        String previous = foregroundPackage;
        foregroundPackage = packageName;
        if (previous != null && !previous.equals(packageName) && !delayLock) {
            stateController.relock(previous);
        }
        if (!enabled || !lockedPackages.contains(packageName)) {
            return false;
        }
        return !stateController.isUnlocked(packageName);
    }

    public void onScreenOff() {
        stateController.relockAll();
        foregroundPackage = null;
    }
}
