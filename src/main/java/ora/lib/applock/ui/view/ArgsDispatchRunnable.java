package ora.lib.applock.ui.view;

import java.util.ArrayList;

/**
 * Listener of PatternLockViewFixed: a pattern was started, extended, completed (with its dots) or
 * cleared.
 */
public interface ArgsDispatchRunnable {
    void onStarted();

    void onProgress();

    void onComplete(ArrayList list);

    void onCleared();
}
