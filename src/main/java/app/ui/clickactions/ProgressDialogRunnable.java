/*
 * Either updates or opens a screenshot progress dialog, depending on kind. Kind 0 opens the
 * cleaning dialog in ScreenshotMainActivity with progress as its count. Any other kind finds the
 * restore dialog in ScreenshotRecycleBinActivity by tag and passes progress to it.
 */
package app.ui.clickactions;

import android.content.Context;
import android.os.Bundle;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class ProgressDialogRunnable implements Runnable {

    public final int kind;
    public final BaseFinishActivity target;
    public final int progress;

    public ProgressDialogRunnable(BaseFinishActivity target, int progress, int kind) {
        this.kind = kind;
        this.target = target;
        this.progress = progress;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int progress = this.progress;
        BaseFinishActivity target = this.target;
        // Default is listed first but is reached only for kinds other than 0.
        switch (kind) {
            default:
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                // The lookup returns null when no fragment with this tag is attached, for example
                // after it was dismissed or if it was never shown; the update is then skipped.
                ProgressDialogFragment ScreenshotDeleteTask = (ProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("restore_screenshots_progress_dialog");
                if (ScreenshotDeleteTask != null) {
                    ScreenshotDeleteTask.D0(progress);
                    return;
                }
                return;
            case 0:
                ScreenshotMainActivity mainActivity = (ScreenshotMainActivity) target;
                Context applicationContext = mainActivity.getApplicationContext();
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                parameter.d = applicationContext.getString(R.string.cleaning);
                parameter.f = progress;
                // A known total makes the progress determinate
                if (progress > 0L) {
                    // Progress of 0 or less leaves this field at the Parameter default.
                    parameter.i = false;
                }
                parameter.c = ScreenshotMainActivity.PROGRESS_DIALOG_ID;
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("parameter", parameter);
                fragment.setArguments(bundle);
                fragment.v = null;
                // ScreenshotCleanDoneRunnable dismisses the dialog by this tag, so the two strings
                // must match.
                fragment.show(mainActivity.getSupportFragmentManager(), "clean_screenshots_progress_dialog");
        }
    }
}
