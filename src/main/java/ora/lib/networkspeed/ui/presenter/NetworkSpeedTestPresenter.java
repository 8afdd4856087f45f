/*
 * Runs the speed test on the shared SpeedTester singleton and moves its callbacks onto the main
 * thread for the ActionView. attachView must run first, because it creates the permission helper,
 * the main-looper handler and the tester with a 15 s timeout. hide installs a progress callback
 * and starts the tester. refresh installs the result listener, clears the counters and starts the
 * download phase, while the static startDownloadTest starts the upload phase with a 1 MB body and
 * a progress timer. dismiss stops the timers and cancels in-flight calls, and detachView also
 * unhooks every callback from the tester.
 */
package ora.lib.networkspeed.ui.presenter;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import mvp.BasePresenter;
import mvpview.BaseView;
import app.view2.ActionView;
import app.view2.CleanerView;
import app.indexing.DispatchRunnable;
import common.TextPair;
import breakin.BreakInAlertHelper;
import app.speedtest.ChunkedRequestBody;
import app.speedtest.DispatchTask;
import app.speedtest.SpeedTestResultListener;
import app.speedtest.SpeedTestCallback;
import app.speedtest.SpeedTester;
import app.ui.task.SpeedTestCountdownTimer;
import app.ui.task.SpeedTestProgressTimer;

import java.util.Arrays;

import network.speed.NetworkSpeedUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import phone.master.clean.battery.antivirus.ora.R;

public class NetworkSpeedTestPresenter extends BasePresenter implements CleanerView {
    /**
     * True from startDownloadTest until dismiss; isEnabled reports it.
     */
    public boolean testing = false;
    public SpeedTestCountdownTimer timeoutTimer;
    public SpeedTestProgressTimer downloadTimer;
    public SpeedTester speedTester;
    public boolean hasLocationPermission = false;
    public boolean hasNetwork = false;
    public Handler uiHandler;

    public BreakInAlertHelper titleBarHelper;

    @Override
    public void attachView(BaseView iView) {
        final ActionView actionView = (ActionView) iView;
        titleBarHelper = new BreakInAlertHelper(actionView.getContext(), R.string.title_speed_test);
        titleBarHelper.init();
        uiHandler = new Handler(Looper.getMainLooper());
        // Double-checked creation of the process-wide tester. PrepareNetworkSpeedTestPresenter
        // does the same, so both screens share one instance and its callback fields.
        if (SpeedTester.INSTANCE == null){
            synchronized (SpeedTester.class){
                if (SpeedTester.INSTANCE == null){
                    SpeedTester.INSTANCE = new SpeedTester();
                }
            }

        }
        speedTester = SpeedTester.INSTANCE;
        // Stored on the shared instance, so the 15000 ms timeout also applies when the prepare
        // screen starts it.
        speedTester.timeOutMilliSeconds = 15000;
    }

    @Override
    public void dismiss() {
        testing = false;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        testing = false;
        if (downloadTimer != null) {
            downloadTimer.cancel();
        }
        speedTester.running = false;

        // Each HTTP call is cancelled if it exists, ending any request still in flight instead of
        // waiting for it to finish.
        Call ipInfoCall = speedTester.call;
        if (ipInfoCall != null) {
            ipInfoCall.cancel();
        }
        Call downloadCall = speedTester.downloadCall;
        if (downloadCall != null) {
            downloadCall.cancel();
        }
        Call uploadCall = speedTester.uploadCall;
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        // Drops everything the tester queued on its handler, so no late result reaches the view
        // after stopping.
        speedTester.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isVisible() {
        if (speedTester == null) {
            return false;
        } else {
            return speedTester.running;
        }
    }

    @Override
    public boolean isEnabled() {
        return testing;
    }

    @Override
    public void show() {
        // The view is enabled only when the helper reports both fine and coarse location as
        // granted.
        ActionView actionView = (ActionView) view;
        if (actionView != null) {
            String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            if (titleBarHelper.hasPermissions(permission)) {
                actionView.setEnabled(true);
            } else {
                actionView.setEnabled(false);
            }
        }
    }

    @Override
    public void refresh() {
        ActionView actionView = (ActionView) view;
        if (actionView == null) {
            return;
        }
        // A fresh listener on each run holds this presenter, so the tester's give-up reports reach
        // it.
        speedTester.networkSpeedResultCallback = new ResultListener(this);
        uiHandler.post(new androidx.activity.a_2(this, 28));
        speedTester.uploadedBytes = 0L;
        speedTester.downloadedBytes = 0L;
        // elapsedRealtime is monotonic, so the start stamp is not affected by wall-clock changes.
        speedTester.downloadStartTime = SystemClock.elapsedRealtime();
        speedTester.downloadedBytes = 0L;
        speedTester.downloadRetryCount = 0;
        speedTester.startDownloadTest(
                NetworkSpeedUtils.createHttpClient());
    }

    /**
     * Static entry that takes the presenter explicitly. It marks testing, starts the upload phase
     * on the shared tester and starts the progress timer, and does nothing if the view is
     * detached.
     */
    public static void startDownloadTest(NetworkSpeedTestPresenter presenter) {
        ActionView actionView = (ActionView) presenter.view;
        if (actionView == null) {
            return;
        }

        presenter.testing = true;
        presenter.uiHandler.post(new DispatchRunnable(actionView, 25));

        presenter.downloadTimer = new SpeedTestProgressTimer(presenter);

        SpeedTester speedTester = presenter.speedTester;
        speedTester.uploadRetryCount = 0;
        speedTester.uploadedBytes = 0L;
        OkHttpClient client = NetworkSpeedUtils.createHttpClient();
        // 1 MB of zeros sent as the upload payload
        byte[] data = new byte[1048576];
        Arrays.fill(data, (byte) 0);
        // The start time is stamped just before the upload begins, so the elapsed time covers the
        // whole transfer.
        speedTester.uploadStartTime = SystemClock.elapsedRealtime();
        speedTester.Upbody = new ChunkedRequestBody(data);
        speedTester.startUploadTest(client);

        presenter.downloadTimer.start();
    }

    @Override
    public void detachView() {
        // dismiss first stops the timers and calls; the callbacks are then cleared so the shared
        // tester keeps no reference to this presenter or its view.
        dismiss();
        speedTester.uploadedBytes = 0L;
        speedTester.downloadedBytes = 0L;
        speedTester.networkSpeedCallback = null;
        speedTester.networkSpeedResultCallback = null;
        uiHandler.removeCallbacksAndMessages(null);
        titleBarHelper.release();

    }

    @Override
    public boolean isChecked() {
        // True only when both the location-permission flag and the network flag are set.
        return hasLocationPermission && hasNetwork;
    }

    @Override
    public void hide() {
        ActionView actionView = (ActionView) view;
        if (actionView == null) {
            return;
        }
        // Each callback re-posts to uiHandler, so the view work runs on the main looper whatever
        // thread the tester calls from.
        speedTester.networkSpeedCallback = new SpeedTestCallback() {
            @Override
            public void onResult(TextPair data) {
                uiHandler.post(new androidx.media3.common.util.d_2(29, NetworkSpeedTestPresenter.this, data));
            }

            @Override
            public void onComplete() {
                // The view is re-read at completion time because it may have been detached since
                // the test started.
                ActionView actionView = (ActionView) view;
                if (actionView == null) {
                    return;
                }
                uiHandler.post(new DispatchTask(actionView, 1));

            }
        };
        speedTester.start();
    }

    /**
     * Receives SpeedTester's give-up reports for this presenter; they run on its handler.
     */
    public static final class ResultListener implements SpeedTestResultListener {
        public final NetworkSpeedTestPresenter outer;

        public ResultListener(NetworkSpeedTestPresenter outer) {
            this.outer = outer;
        }
    }
}
