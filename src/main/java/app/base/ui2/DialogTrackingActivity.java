/*
 * Answers progress-dialog queries by task id: listener lookup reads dialogMap, and the running
 * check goes through the weakly held task in ReferenceRegistry.
 */
package app.base.ui2;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import apptask.Cancelable;
import apptask.ReferenceRegistry;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Tab activity that hosts progress dialogs and answers their queries by task id.
 */
public abstract class DialogTrackingActivity extends BaseTabActivity
        implements ProgressDialogFragment.Host {

    /**
     * Keyed by task id; an id never put here yields a null listener.
     */
    public final HashMap<String, ProgressDialogFragment.ProgressListener> dialogMap = new HashMap<>();

    @Override
    public final ProgressDialogFragment.ProgressListener getProgressListener(String taskId) {
        return dialogMap.get(taskId);
    }

    @Override
    public final boolean isTaskRunning(String taskId) {
        // False when no reference is registered or its task has been garbage collected; otherwise
        // the task's own isRunning decides.
        Reference reference = (WeakReference) ReferenceRegistry.getInstance().references.get(taskId);
        return reference != null && reference.get() != null ? ((Cancelable) reference.get()).isRunning() : false;
    }
}
