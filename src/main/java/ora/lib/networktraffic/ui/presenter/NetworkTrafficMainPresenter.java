/*
 * Runs one network traffic scan at a time for the attached CleanResultView and makes sure the scan
 * stays visible for a minimum time. onSizeChanged starts a NetworkScanTask wired to scanCallback.
 * onComplete compares the elapsed time with minScanDuration and either shows the result at once or
 * posts delayed work on the main-thread handler created in onAttachView. onDropView detaches and
 * cancels the task.
 */
package ora.lib.networktraffic.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;
import androidx.media3.exoplayer.drm.p_2;

import common.AsyncTaskRunner;
import logging.Logger2;

import app.ui.clean.CleanResultView;
import app.ui.clean.ProgressListener;

import model.AppTrafficSummary;
import model.TrafficUsage;

import java.util.List;

import mvp.BasePresenter;
import mvpview.BaseView;

import scan.NetworkScanTask;

public class NetworkTrafficMainPresenter extends BasePresenter<CleanResultView> implements ProgressListener {
    public static final Logger2 LOG = Logger2.forClass(NetworkTrafficMainPresenter.class);
    public Handler handler;
    /**
     * Set when a scan starts and cleared when a result reaches the view or the view is dropped.
     * While it is true, new scan requests are ignored.
     */
    public boolean scanning = false;
    public NetworkScanTask scanTask;
    public final NetworkScanTask.NetworkPresenterCallback scanCallback =
            new NetworkScanTask.NetworkPresenterCallback() {
                @Override
                public final void onComplete(Pair<List<TrafficUsage>, AppTrafficSummary> result) {
                    // If the view was dropped before the scan finished, the result is ignored.
                    CleanResultView view = attachedView;
                    if (view == null) return;
                    long currentTime = System.currentTimeMillis();
                    long duration = currentTime - scanStartTime;
                    // Elapsed time shorter than the minimum delays the handoff by the remaining
                    // time. For example, with a 5122 ms minimum and 2000 ms elapsed, the work is
                    // posted 3122 ms later. The scanning flag is not cleared in this branch.
                    if (duration < minScanDuration) {
                        handler.postDelayed(new p_2(NetworkTrafficMainPresenter.this, view, result, 8), minScanDuration - duration);
                    } else {
                        view.showCleanResult(result);
                        scanning = false;
                    }
                }

                @Override
                public final void onScanStart(String taskId) {
                    LOG.debug("onNetworkTrafficScanStart, taskId = " + taskId);
                    CleanResultView view = attachedView;
                    if (view == null) return;
                    view.showLoading();
                }
            };
    public long scanStartTime, minScanDuration;

    @Override
    public final void onDropView() {
        if (scanTask != null) {
            // The callback is removed before cancelling, so a task that still finishes cannot
            // reach a dropped view.
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
            scanning = false;
        }
    }

    @Override
    public final void onAttachView(BaseView view) {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onSizeChanged(int statsType, long minScanDuration) {
        CleanResultView view = attachedView;
        if(view == null) return;
        // A request made while a scan is running is ignored, so the first request's stats type and
        // minimum duration stay in effect.
        if(scanning) {
            LOG.debug("isScanning");
            return;
        }
        scanning = true;
        this.minScanDuration = minScanDuration;
        // The start time is recorded before the task is built, so the minimum duration also covers
        // task setup.
        scanStartTime = System.currentTimeMillis();
        scanTask = new NetworkScanTask(view.getContext(), statsType);
        scanTask.callback = scanCallback;
        AsyncTaskRunner.execute(scanTask, new Void[0]);
    }
}
