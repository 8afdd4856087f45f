/*
 * Runs a NetworkScanTask in the background and relays its start and completion to the attached
 * view, cast to ResultCallback. startScan creates the task, records scanStartTime and wires
 * scanListener as its callback. The listener shows the result no sooner than interval milliseconds
 * after scanStartTime, and uses the main-thread handler when it has to wait. The scanning flag
 * blocks overlapping scans and is cleared when a result is shown or the scan is cancelled.
 * onAttachView must run before a fast scan completes, because the delayed path posts through
 * handler.
 */
package phone.master.ui.presenter;

import util.LogUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.util.Pair;

import logging.Logger2;
import common.TaskExecutor;

import scan.NetworkScanTask;

import model.AppTrafficSummary;
import model.TrafficUsage;

import java.util.List;

import kq.ResultCallback;
import kq.ScanPresenter;

import mvp.BasePresenter;

import mvpview.BaseView;

public class NetworkPresenter extends BasePresenter implements ScanPresenter {

    public static final Logger2 LOG = new Logger2("NetworkPresenter");
    
    public NetworkScanTask scanTask;
    /**
     * True from startScan until the result reaches the view or cancelScan runs; a second startScan
     * in that window just logs and returns.
     */
    public boolean scanning = false;
    public long interval;
    public long scanStartTime;
    public Handler handler;
    
    public final NetworkScanTask.NetworkPresenterCallback scanListener = new NetworkScanTask.NetworkPresenterCallback() {
        @Override
        public final void onScanStart(String taskId) {
            LogUtils.debugConcat("onNetworkTrafficScanStart, taskId = ", taskId, LOG);
            ResultCallback callBack = (ResultCallback) view;
            if (callBack == null) {
                return;
            }

            callBack.showScanStarted();
        }

        @Override
        public final void onComplete(Pair<List<TrafficUsage>, AppTrafficSummary> result) {
            final ResultCallback callBack = (ResultCallback) view;
            if (callBack == null) {
                return;
            }

            long now = SystemClock.elapsedRealtime();
            // Example with interval 1000: a scan that ends 300 ms after start is posted to show
            // 700 ms later, while one that ends after 1200 ms is shown at once.
            long delta = now - scanStartTime;
            if (delta >= interval) {
                callBack.showScanResult(result);
                scanning = false;
            } else {
                // Keep the scan visible for at least the minimum interval
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callBack.showScanResult(result);
                        scanning = false;
                    }
                }, interval - delta);
            }
        }
    };

    @Override
    public final void onAttachView(BaseView view) {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void cancelScan() {
        if (scanTask != null) {
            // Unhooking the callback first keeps a task that finishes during cancellation from
            // reporting to the view, and clearing every handler callback also drops a result still
            // waiting out the interval.
            if (scanTask.callback != null) {
                scanTask.callback = null;
            }

            scanTask.cancel(true);
            scanTask = null;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            scanning = false;
        }
    }

    @Override
    public final void startScan(int permissionScope, long interval) {
        LOG.debug("startScan");
        ResultCallback callBack = (ResultCallback) view;
        if (callBack == null) {
            return;
        }

        if (scanning) {
            LOG.debug("isScanning");
            return;
        }

        scanning = true;
        this.interval = 1000;
        this.scanStartTime = SystemClock.elapsedRealtime();

        scanTask = new NetworkScanTask(callBack.getContext(), 0);
        scanTask.callback = scanListener;
        TaskExecutor.execute(scanTask, new Void[0]);
    }
}
