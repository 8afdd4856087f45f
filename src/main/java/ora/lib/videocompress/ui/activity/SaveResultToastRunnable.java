/*
 * Runs after the save step. It calls into the progress dialog registered under the
 * SaveResultProgressDialogFragment tag when that dialog is found, then shows a plural toast saying
 * how many videos were replaced or saved. It posts a DispatchTask with code 6 to run 1.5 seconds
 * later.
 */
package ora.lib.videocompress.ui.activity;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import app.speedtest.DispatchTask;

import phone.master.clean.battery.antivirus.ora.R;

public final class SaveResultToastRunnable implements Runnable {
    public final boolean replaced;
    public final VideoCompressingActivity activity;
    public final int count;

    public SaveResultToastRunnable(VideoCompressingActivity activity, boolean replaced, int count) {
        this.activity = activity;
        this.replaced = replaced;
        this.count = count;
    }

    @Override
    public void run() {
        FragmentManager fm = activity.getSupportFragmentManager();
        final ProgressDialogFragment dialog = (ProgressDialogFragment) fm.findFragmentByTag("SaveResultProgressDialogFragment");
        // When no fragment is found under the tag, the dialog step is skipped and the toast still
        // shows.
        if (dialog != null) {
            dialog.Q(activity);
        }
        if (replaced) {
            // count is passed twice: once to choose the plural form and once as the number shown
            // in the text.
            Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.toast_video_replaced, count, count), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.toast_video_saved, count, count), Toast.LENGTH_SHORT).show();
        }
        // The 1500 ms delay starts after the toast is shown.
        activity.handler.postDelayed(new DispatchTask(activity, 6), 1500L);
    }
}
