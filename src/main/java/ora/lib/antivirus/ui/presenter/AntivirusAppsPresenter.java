/*
 * Presenter for a per-app antivirus screen. showError takes a package name: if that app is
 * installed it starts a background scan, otherwise it tells the view the scan is complete at once.
 * ScanListener shows progress when the scan starts and posts the result to the main thread.
 * onFileSelected adds the package to the "antivirus_ignore_app" table with the current time and
 * then reports the scan as canceled. cancelTasks detaches the listener from the running scan and
 * cancels it.
 */
package ora.lib.antivirus.ui.presenter;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import antivirus.IgnoredAppsManager;

import app.scan.view.FileScanView;
import app.scan.view.ScanView2;

import logging.Logger2;
import common.TaskExecutor;

import repository.BaseRepository;

import database.DatabaseHelper;

import mvp.BasePresenter;

import antivirusui.AntivirusPresenterHolder;

import utils.SystemProperties;

public class AntivirusAppsPresenter extends BasePresenter<ScanView2> implements FileScanView {

    public static final Logger2 LOG = Logger2.create(AntivirusAppsPresenter.class);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One listener instance serves every scan task: it is attached to each new task and detached
     * in cancelTasks.
     */
    public final AntivirusPresenterHolder.AntivirusScanCallback loadListener = new ScanListener();

    /**
     * Shows the scan progress, then hands the result to the view on the main thread.
     */
    public final class ScanListener implements AntivirusPresenterHolder.AntivirusScanCallback {
        public final AntivirusAppsPresenter outer = AntivirusAppsPresenter.this;
        /**
         * Millis when the scan began, set in onScanStart.
         */
        public long startTime;

        @Override
        public void onScanStart() {
            startTime = System.currentTimeMillis();
            ScanView2 view = outer.view;
            if (view != null) {
                view.showProgress();
            }
        }

        @Override
        public void onScanFinished(ora.lib.common.avengine.model.ScanResult result) {
            // The result goes through mainHandler, so the view work runs on the main thread
            // whichever thread reports the finish.
            outer.mainHandler.post(new androidx.media3.common.util.d_2(23, this, result));
        }
    }

    public AntivirusPresenterHolder loadTask;

    @Override
    public void showError(String path) {
        ScanView2 view = this.view;
        if (view == null) {
            return;
        }

        // The path is used as a package name. The install check decides between running a scan and
        // reporting completion straight away.
        if (SystemProperties.isAppInstalled(view.getContext(), path)) {
            loadTask = new AntivirusPresenterHolder(view.getContext(), path);
            loadTask.listener = loadListener;
            TaskExecutor.execute(loadTask, new Void[0]);

        } else {
            view.showScanComplete();
        }
    }

    @Override
    public void onFileSelected(String path) {
        ScanView2 view = this.view;
        if (view == null) {
            return;
        }

        BaseRepository repository = IgnoredAppsManager.getInstance(view.getContext()).dbHelper;
        ContentValues values = new ContentValues();
        values.put("package_name", path);
        values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        ((DatabaseHelper) repository.openHelper).getWritableDatabase().insert("antivirus_ignore_app", null, values);
        view.showScanCanceled();
    }

    @Override
    public void cancelTasks() {
        if (loadTask != null) {
            // The listener is cleared before the cancel, so callbacks from the cancelled task no
            // longer reach this presenter.
            loadTask.listener = null;
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
