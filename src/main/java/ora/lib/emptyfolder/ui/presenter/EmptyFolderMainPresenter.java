/*
 * Searches for empty folders in the background for the attached view and stops the search when the
 * view is dropped. startScan takes its context from the view, so it does nothing without one. It
 * wires the shared FindCallback into a new FindEmptyFoldersTask and submits the task to
 * TaskExecutor. onDropView clears that callback, then cancels and discards the task.
 */
package ora.lib.emptyfolder.ui.presenter;

import logging.Logger2;
import common.TaskExecutor;

import mvp.BasePresenter;

import emptyfolder.FindEmptyFoldersTask;

import wk.EmptyFolderMainContract;
import contract.EmptyFolderMainView;

public class EmptyFolderMainPresenter extends BasePresenter<EmptyFolderMainView> implements EmptyFolderMainContract {
    public static final Logger2 logger = Logger2.forClass(EmptyFolderMainPresenter.class);
    /**
     * Holds the task from the latest startScan; it is null before any scan and after onDropView.
     */
    public FindEmptyFoldersTask scanTask;
    public final FindEmptyFoldersTask.Callback listener = new FindCallback(this);

    /**
     * Reports the scan task's progress and result to this presenter's view.
     */
    public static final class FindCallback implements FindEmptyFoldersTask.Callback {
        public final EmptyFolderMainPresenter this$0;

        public FindCallback(EmptyFolderMainPresenter presenter) {
            this.this$0 = presenter;
        }
    }

    @Override
    public final void startScan() {
        EmptyFolderMainView view = attachedView;
        if (view == null) {
            return;
        }
        scanTask = new FindEmptyFoldersTask(view.getContext());
        scanTask.callback = listener;
        TaskExecutor.execute(scanTask, new Void[0]);
    }

    @Override
    public final void onDropView() {
        if (scanTask != null) {
            // Clearing the callback first leaves the cancelled task with no route back to this
            // presenter.
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
        }
    }
}
