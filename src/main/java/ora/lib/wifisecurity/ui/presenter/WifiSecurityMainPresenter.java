package ora.lib.wifisecurity.ui.presenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.speedtest.DispatchTask;
import breakin.BreakInAlertHelper;
import logging.Logger2;
import mvp.BasePresenter;
import mvpview.BaseView;
import ora.lib.videocompress.ui.activity.ActionCallbackAdapter;
import phone.master.clean.battery.antivirus.ora.R;
import toolbar.ui.ToolbarCallbacks;
import toolbar.ui.ToolbarView;
import wifimodel.WifiSecurityModel;
import wifirisk.RiskItem;
import wifiscan.NetAccessCheck;
import wifiscan.SslSplitCheck;
import wifiscan.SslStripCheck;
import wifiscan.WifiAuthCheck;

/**
 * Drives the Wi-Fi security scan: checks that Wi-Fi is on and connected, gets the network name
 * (location permission and service are needed for it), runs the four checks on background threads
 * and hands the results to the view. Each check shows its own row; the summary follows when all
 * four have answered.
 */
public class WifiSecurityMainPresenter extends BasePresenter<ToolbarView> implements ToolbarCallbacks {
    public static final Logger2 LOG = Logger2.create(WifiSecurityMainPresenter.class);
    public static final String UNKNOWN_SSID = "<unknown ssid>";
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public WifiSecurityModel model;
    public Handler handler;
    public BreakInAlertHelper permissionHelper;
    public ExecutorService executor;
    public BroadcastReceiver stateReceiver;
    /**
     * The network being scanned, and whether its scan found a risk.
     */
    public String ssid;
    public boolean scanStarted;
    public boolean scanning;
    public boolean riskFound;

    /**
     * One security check. It reports its RiskItem to the consumer, on its own thread.
     */
    public interface ScanCheck {
        void scan(Consumer consumer);
    }

    /**
     * Collects the four check results; when the last arrives the summary goes to the view. On a
     * white-listed network only passed checks are kept, so the summary is safe.
     */
    public static final class ResultConsumer implements Consumer {
        public final WifiSecurityMainPresenter outer;
        public final Vector<RiskItem> items = new Vector<>();
        public final boolean whiteListed;
        public final int expected;
        public int received;

        public ResultConsumer(WifiSecurityMainPresenter outer, int expected, boolean whiteListed) {
            this.outer = outer;
            this.expected = expected;
            this.whiteListed = whiteListed;
        }

        @Override
        public void accept(Object result) {
            RiskItem item = (RiskItem) result;
            boolean finished;
            synchronized (this) {
                received++;
                if (item.state == 0 || !whiteListed) {
                    items.add(item);
                }
                finished = received == expected;
            }
            if (finished) {
                outer.onScanFinished(this);
            }
        }
    }

    @Override
    public void onTakeView(BaseView view) {
        Context context = ((ToolbarView) view).getContext();
        model = new WifiSecurityModel(context);
        handler = new Handler(Looper.getMainLooper());
        executor = Executors.newCachedThreadPool();
        permissionHelper = new BreakInAlertHelper(context, R.string.title_wifi_security);
        permissionHelper.init();
        // Wi-Fi switched on or off, a network joined or left, location switched on: the screen
        // re-checks.
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (isInitialStickyBroadcast()) {
                    return;
                }
                handler.post(new DispatchTask(WifiSecurityMainPresenter.this, 8));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(stateReceiver, filter);
    }

    @Override
    public void onDropView() {
        ToolbarView view = this.view;
        if (view != null && stateReceiver != null) {
            view.getContext().unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        checkWifi();
    }

    /**
     * Wi-Fi off shows the enable button, no connection the choose-network button. Connected, the
     * network name is read once location permission is granted.
     */
    @Override
    public void checkWifi() {
        ToolbarView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            view.dismiss();
            return;
        }
        if (!isWifiConnected(context)) {
            view.clearItems();
            return;
        }
        if (!permissionHelper.hasPermissions(LOCATION_PERMISSIONS)) {
            // The answer comes back through view.setLoading: granted resumes, denied closes. While a
            // request is on screen, a state change asks no second time.
            if (permissionHelper.pending.isEmpty()) {
                permissionHelper.requestPermissions(LOCATION_PERMISSIONS, new ActionCallbackAdapter(this), true);
            }
            return;
        }
        resumeCheck();
    }

    /**
     * Reads the connected network's name. Without the location service the name is hidden, and
     * the view asks for it.
     */
    @Override
    public void resumeCheck() {
        ToolbarView view = this.view;
        if (view == null) {
            return;
        }
        String name = getConnectedSsid(view.getContext());
        if (TextUtils.isEmpty(name) || UNKNOWN_SSID.equals(name)) {
            view.hideLoading();
            return;
        }
        ssid = name;
        view.showMessage(name);
    }

    /**
     * Runs the four checks for the network named by the last showMessage.
     */
    @Override
    public void startScan() {
        ToolbarView view = this.view;
        if (view == null || scanning) {
            return;
        }
        scanStarted = true;
        scanning = true;
        riskFound = false;
        view.showError();
        final String scannedSsid = ssid;
        List<ScanCheck> checks = new ArrayList<>();
        checks.add(new NetAccessCheck(this));
        checks.add(new WifiAuthCheck(this));
        checks.add(new SslSplitCheck(this));
        checks.add(new SslStripCheck(this));
        executor.execute(() -> {
            boolean whiteListed = scannedSsid != null && model.isInWhiteList(scannedSsid);
            ResultConsumer consumer = new ResultConsumer(this, checks.size(), whiteListed);
            for (ScanCheck check : checks) {
                executor.execute(() -> {
                    try {
                        check.scan(consumer);
                    } catch (RuntimeException e) {
                        LOG.error("==> scan check failed", e);
                        consumer.accept(new RiskItem(0));
                    }
                });
            }
        });
    }

    /**
     * Called on a background thread with all results: the scan is stored for the network and the
     * summary is posted to the view.
     */
    public void onScanFinished(ResultConsumer consumer) {
        StringBuilder info = new StringBuilder();
        boolean risk = false;
        for (RiskItem item : consumer.items) {
            if (item.state != 0) {
                risk = true;
                if (item.message != null) {
                    if (info.length() > 0) {
                        info.append('\n');
                    }
                    info.append(item.message);
                }
            }
        }
        if (ssid != null) {
            try {
                model.saveScanResult(ssid, risk, info.length() > 0 ? info.toString() : null);
            } catch (RuntimeException e) {
                LOG.error("==> save scan result failed", e);
            }
        }
        final boolean scanRisk = risk;
        handler.post(() -> {
            scanning = false;
            riskFound = scanRisk;
        });
        handler.post(new DispatchTask(consumer, 9));
    }

    /**
     * The Wi-Fi or location state changed. Leaving a network that was found risky is the safe
     * outcome; otherwise the screen checks again until a scan has started.
     */
    public void refresh() {
        ToolbarView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (riskFound) {
            String current = isWifiConnected(context) ? getConnectedSsid(context) : null;
            if (current == null || !current.equals(ssid)) {
                riskFound = false;
                view.showEmpty();
            }
            return;
        }
        if (scanStarted) {
            return;
        }
        view.refresh();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * The connected network's SSID without the quotes getSSID adds, or null.
     */
    public static String getConnectedSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        return info.getSSID().replace("\"", "");
    }
}
