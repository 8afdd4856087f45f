package lockcontrol;

import java.util.HashSet;
import java.util.Set;

/**
 * The locked apps the user has unlocked and that stay open until they are locked again.
 */
public final class LockStateController {
    public static final LockStateController INSTANCE = new LockStateController();

    public final Set<String> unlockedPackages = new HashSet<>();

    public static LockStateController getInstance() {
        return INSTANCE;
    }

    public synchronized void unlock(String packageName) {
        unlockedPackages.add(packageName);
    }

    public synchronized void relock(String packageName) {
        unlockedPackages.remove(packageName);
    }

    public synchronized void relockAll() {
        unlockedPackages.clear();
    }

    public synchronized boolean isUnlocked(String packageName) {
        return unlockedPackages.contains(packageName);
    }
}
