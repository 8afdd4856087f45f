package locktheme;

import ora.lib.applock.ui.view.LockingView;

/**
 * Gives the locking view the theme's colors (the pattern dots and the app name).
 */
public final class LockThemeHelper {

    private LockThemeHelper() {
    }

    public static void apply(LockingView lockingView) {
        LockThemeStore store = new LockThemeStore(lockingView.getContext());
        lockingView.patternLockView.setNormalStateColor(store.foregroundColor);
        lockingView.passwordEntry.setTextColor(store.foregroundColor);
    }
}
