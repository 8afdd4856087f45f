package ora.lib.emptyfolder.ui.presenter;

import e9.Logger2;
import e9.TaskExecutor;

import ra.BasePresenter;

import emptyfolder.FindEmptyFoldersTask;

import wk.EmptyFolderMainContract;
import wk.EmptyFolderMainView;

/**
 * Runs the empty folder scan in the background and keeps the running task in scanTask so
 * onDropView can stop it.
 */
public class EmptyFolderMainPresenter extends BasePresenter<EmptyFolderMainView> implements EmptyFolderMainContract {
    public static final Logger2 logger = Logger2.forClass(EmptyFolderMainPresenter.class);
    public FindEmptyFoldersTask scanTask;
    public final FindEmptyFoldersTask.Callback2 listener = new FindEmptyFoldersTask.Callback2() {
    };

    @Override
    public final void startScan() {
        EmptyFolderMainView view = attachedView;
        // With no attached view there is no context, so the scan is not started.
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
            // The callback is cleared before cancelling so a finishing scan cannot report to the
            // dropped view.
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
        }
    }
}
