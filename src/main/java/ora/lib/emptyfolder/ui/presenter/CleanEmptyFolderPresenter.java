/*
 * Deletes a given list of empty folders in the background for the attached view and tears the work
 * down when the view is dropped. startClean takes its context from the view, so it needs one
 * attached. It builds a DeleteEmptyFoldersTask, points the task's callback at the shared
 * DeleteCallback and submits the task to TaskExecutor. onDropView unhooks that callback, then
 * cancels and forgets the task.
 */
package ora.lib.emptyfolder.ui.presenter;

import common.TaskExecutor;

import java.util.List;

import mvp.BasePresenter;

import emptyfolder.DeleteEmptyFoldersTask;

import folders.EmptyFolderItem;

import wk.CleanEmptyFolderContract;
import contract.CleanEmptyFolderView;

public class CleanEmptyFolderPresenter extends BasePresenter<CleanEmptyFolderView>
        implements CleanEmptyFolderContract {
    /**
     * Holds the task from the latest startClean. Each call overwrites it, and onDropView resets it
     * to null.
     */
    public DeleteEmptyFoldersTask cleanTask;

    public final DeleteEmptyFoldersTask.Callback listener = new DeleteCallback(this);

    /**
     * Reports the delete task's start and result to this presenter's view.
     */
    public static final class DeleteCallback implements DeleteEmptyFoldersTask.Callback {
        public final CleanEmptyFolderPresenter this$0;

        public DeleteCallback(CleanEmptyFolderPresenter presenter) {
            this.this$0 = presenter;
        }
    }

    @Override
    public final void onDropView() {
        if (cleanTask != null) {
            // The callback is cleared before cancel, so the cancelled task no longer holds this
            // presenter's listener once the view is gone.
            cleanTask.callback = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }

    @Override
    public final void startClean(List<EmptyFolderItem> folders) {
        CleanEmptyFolderView view = attachedView;
        if (view == null) {
            return;
        }
        cleanTask = new DeleteEmptyFoldersTask(view.getContext(), folders);
        cleanTask.callback = listener;
        TaskExecutor.execute(cleanTask, new Void[0]);
    }
}
