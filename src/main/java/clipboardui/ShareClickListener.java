package clipboardui;

import android.view.View;
import android.widget.Toast;

import clipboardtasks.ClipboardShareTask;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Copy button of the clip detail screen: the clip becomes the current clipboard content.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ClipboardManagerContentActivity activity;

    public ShareClickListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManagerContentActivity activity = this.activity;
        ClipboardShareTask task = new ClipboardShareTask(activity, activity.clipContent);
        task.listener = activity.contentListener;
        activity.saveTask = task;
        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        Toast.makeText(activity, R.string.toast_clip_copied, Toast.LENGTH_SHORT).show();
    }
}
