/*
 * Closes the cleaning progress dialog opened by ProgressDialogRunnable kind 0, then shows a short
 * toast with the number of cleaned screenshots.
 */
package app.ui.clickactions;

import android.widget.Toast;

import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class ScreenshotCleanDoneRunnable implements Runnable {

    public final ScreenshotMainActivity activity;
    public final int cleanedCount;

    public ScreenshotCleanDoneRunnable(ScreenshotMainActivity activity, int cleanedCount) {
        this.activity = activity;
        this.cleanedCount = cleanedCount;
    }

    @Override
    public final void run() {
        ScreenshotMainActivity activity = this.activity;
        // The dialog is dismissed before the toast so the toast is not shown behind an open
        // progress dialog.
        activity.dismissDialogByTag("clean_screenshots_progress_dialog");
        // cleanedCount is the format argument to desc_clean_screenshot_success.
        Toast.makeText(activity, activity.getString(R.string.desc_clean_screenshot_success, cleanedCount), Toast.LENGTH_SHORT).show();
    }
}
