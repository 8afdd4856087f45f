package lockcore;

import android.content.Context;

import java.util.Collection;
import java.util.Set;

import lockdata.LockedAppDao;

/**
 * Changes the set of locked apps and their disguise flags.
 */
public final class AppLockController {
    public final LockedAppDao lockedAppDao;

    public AppLockController(Context context) {
        lockedAppDao = new LockedAppDao(context);
    }

    public void lockApps(Collection<String> packageNames) {
        lockedAppDao.replaceAll(packageNames);
    }

    public boolean lockApp(String packageName) {
        return lockedAppDao.lock(packageName);
    }

    public boolean unlockApp(String packageName) {
        return lockedAppDao.unlock(packageName) > 0;
    }

    public Set<String> getLockedPackages() {
        return lockedAppDao.getLockedPackages();
    }

    /**
     * Turns the disguise on or off for every locked app and returns how many apps changed.
     */
    public int setDisguiseLock(boolean disguised) {
        return lockedAppDao.setAllDisguised(disguised);
    }
}
