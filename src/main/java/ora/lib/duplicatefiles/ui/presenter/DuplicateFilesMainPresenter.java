package ora.lib.duplicatefiles.ui.presenter;

import java.util.ArrayList;
import java.util.HashSet;

import app.duplicatefiles.presenter.DuplicateFilesPresenter;
import app.scan.ui.ScanView2;
import common.AsyncTaskRunner;
import duplicatefiles.DeleteDuplicateFilesTask;
import duplicatefiles.FindDuplicateFilesTask;
import logging.Logger2;
import mvp.BasePresenter;

/**
 * Finds groups of identical files and deletes the chosen copies, each in a background task; the
 * current groups are kept in groups.
 */
public class DuplicateFilesMainPresenter extends BasePresenter<ScanView2> implements DuplicateFilesPresenter {
    public static final Logger2 logger = Logger2.forClass(DuplicateFilesMainPresenter.class);

    public ArrayList groups;
    public FindDuplicateFilesTask findTask;
    public DeleteDuplicateFilesTask deleteTask;

    /**
     * Reports the find task to this presenter.
     */
    public static final class FindCallback implements FindDuplicateFilesTask.Callback2 {
        public final DuplicateFilesMainPresenter this$0;

        public FindCallback(DuplicateFilesMainPresenter presenter) {
            this.this$0 = presenter;
        }
    }

    /**
     * Reports the delete task to this presenter.
     */
    public static final class CleanCallback implements DeleteDuplicateFilesTask.Callback2 {
        public final DuplicateFilesMainPresenter this$0;

        public CleanCallback(DuplicateFilesMainPresenter presenter) {
            this.this$0 = presenter;
        }
    }

    @Override
    public void startScan() {
        ScanView2 scanView = view;
        if (scanView == null) {
            return;
        }
        FindDuplicateFilesTask task = new FindDuplicateFilesTask(scanView.getContext());
        task.callback = new FindCallback(this);
        findTask = task;
        AsyncTaskRunner.execute(task);
    }

    @Override
    public void deleteFiles(HashSet files) {
        if (view == null || groups == null) {
            return;
        }
        DeleteDuplicateFilesTask task = new DeleteDuplicateFilesTask(groups, files);
        task.callback = new CleanCallback(this);
        deleteTask = task;
        AsyncTaskRunner.execute(task);
    }

    @Override
    public void onDropView() {
        if (findTask != null) {
            findTask.callback = null;
            findTask.cancel(true);
            findTask = null;
        }
        if (deleteTask != null) {
            deleteTask.callback = null;
            deleteTask = null;
        }
    }
}
