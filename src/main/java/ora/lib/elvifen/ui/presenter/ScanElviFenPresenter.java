/*
 * Runs the ElviFen scan and delete background tasks for an attached ScanElviFenView and forwards
 * their results to it. startScan and deleteFiles do nothing without a view. Otherwise each stores
 * its new task in a field, attaches a listener and hands the task to AsyncTaskRunner. cancelTasks
 * detaches the listeners and cancels both tasks. The listeners re-check view on every callback, so
 * results that arrive while no view is attached are dropped.
 */
package ora.lib.elvifen.ui.presenter;

import bigfilestasks.DeleteElviFenAsyncTask;
import bigfilestasks.ScanElviFenAsyncTask;

import common.AsyncTaskRunner;
import logging.Logger2;

import java.util.HashSet;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;

import mvp.BasePresenter;

import ui.IScanElviFenPresenter;
import ui.ScanElviFenView;

public class ScanElviFenPresenter extends BasePresenter<ScanElviFenView> implements IScanElviFenPresenter {
    public static final Logger2 logger = Logger2.createLogger(ScanElviFenPresenter.class);

    public ScanElviFenAsyncTask scanTask;

    public DeleteElviFenAsyncTask deleteTask;

    @Override
    public final void cancelTasks() {
        ScanElviFenAsyncTask scanAsyncTask = this.scanTask;
        if (scanAsyncTask != null) {
            scanAsyncTask.listener = null;
            scanAsyncTask.cancel(true);
            this.scanTask = null;
        }
        DeleteElviFenAsyncTask deleteAsyncTask = this.deleteTask;
        if (deleteAsyncTask != null) {
            deleteAsyncTask.listener = null;
            deleteAsyncTask.cancel(true);
            this.deleteTask = null;
        }
    }

    @Override
    public final void startScan(int i, int i2) {
        ScanElviFenView scanView = this.view;
        if (scanView == null) {
            return;
        }
        ScanElviFenAsyncTask scanAsyncTask = new ScanElviFenAsyncTask(scanView.getContext(), i, i2);
        this.scanTask = scanAsyncTask;
        scanAsyncTask.listener = this.scanListener;
        AsyncTaskRunner.execute(scanAsyncTask, new Void[0]);
    }

    @Override
    public final void deleteFiles(HashSet hashSet) {
        ScanElviFenView scanView = this.view;
        if (scanView == null) {
            return;
        }
        DeleteElviFenAsyncTask deleteAsyncTask = new DeleteElviFenAsyncTask(hashSet);
        this.deleteTask = deleteAsyncTask;
        deleteAsyncTask.listener = this.deleteListener;
        AsyncTaskRunner.execute(deleteAsyncTask, new Void[0]);
    }

    public final ScanElviFenAsyncTask.Listener scanListener = new ScanElviFenAsyncTask.Listener() {
        @Override
        public void onScanStart() {
            ScanElviFenView scanView = view;
            if (scanView != null) {
                scanView.showScanStart();
            }
        }

        @Override
        public void onScanComplete(List<FileInfo> files) {
            ScanElviFenView scanView = view;
            if (scanView != null) {
                scanView.showScanComplete(files);
            }
        }
    };

    public final DeleteElviFenAsyncTask.Listener deleteListener = new DeleteElviFenAsyncTask.Listener() {
        @Override
        public void onDeleteComplete(int deletedCount) {
            // The count is logged before the view is told, and it is not passed on to
            // showDeleteComplete.
            logger.debug("Big files deleted: " + deletedCount);
            ScanElviFenView scanView = view;
            if (scanView != null) {
                scanView.showDeleteComplete();
            }
        }
    };
}
