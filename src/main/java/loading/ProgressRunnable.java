package loading;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;

/**
 * UI-thread step (target, progress, mode). Mode 2: moves the screenshot cleaning dialog on.
 */
public final class ProgressRunnable implements Runnable {
    public final Object target;
    public final int progress;
    public final int mode;

    public ProgressRunnable(Object target, int progress, int mode) {
        this.target = target;
        this.progress = progress;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 2) {
            ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
            ProgressDialogFragment dialog = (ProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("clean_screenshots_progress_dialog");
            if (dialog != null) {
                dialog.updateProgress(progress);
            }
        }
    }
}
