package tracking;

import java.util.HashSet;

import baseui.BaseActivity;

/**
 * Holds the live BaseActivity instances: each adds itself when created and removes itself when
 * destroyed.
 */
public final class ActivityTracker {
    private static volatile ActivityTracker instance;

    public final HashSet<BaseActivity> activities = new HashSet<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }
}
