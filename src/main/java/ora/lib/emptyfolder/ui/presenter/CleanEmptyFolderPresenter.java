package ora.lib.emptyfolder.ui.presenter;

import e9.TaskExecutor;

import java.util.List;

import ra.BasePresenter;

import emptyfolder.DeleteEmptyFoldersTask;

import tk.EmptyFolderItem;

import wk.CleanEmptyFolderContract;
import wk.CleanEmptyFolderView;

/**
 * Runs the empty folder deletion in the background and keeps the running task in cleanTask so
 * onDropView can stop it.
 */
public class CleanEmptyFolderPresenter extends BasePresenter<CleanEmptyFolderView>
        implements CleanEmptyFolderContract {
    public DeleteEmptyFoldersTask cleanTask;

    public final DeleteEmptyFoldersTask.Callback2 listener = new DeleteEmptyFoldersTask.Callback2() {

    };

    @Override
    public final void onDropView() {
        if (cleanTask != null) {
            // The listener is detached before cancelling so no late result can reach a dropped
            // view.
            cleanTask.listener = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }

    @Override
    public final void startClean(List<EmptyFolderItem> folders) {
        CleanEmptyFolderView view = attachedView;
        // With no attached view there is no context to build the task from, so nothing starts.
        if (view == null) {
            return;
        }
        cleanTask = new DeleteEmptyFoldersTask(view.getContext(), folders);
        cleanTask.listener = listener;
        TaskExecutor.execute(cleanTask, new Void[0]);
    }
}
