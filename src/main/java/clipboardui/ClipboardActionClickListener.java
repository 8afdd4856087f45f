package clipboardui;

import android.view.View;

import clipboardtasks.ClipboardActionTask;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

/**
 * Delete button of the clip detail screen: deletes the clip, then the screen closes.
 */
public final class ClipboardActionClickListener implements View.OnClickListener {
    public final ClipboardManagerContentActivity activity;

    public ClipboardActionClickListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManagerContentActivity activity = this.activity;
        ClipboardActionTask task = new ClipboardActionTask(activity, activity.clipContent);
        task.listener = activity.dialogListener;
        activity.loadTask = task;
        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
