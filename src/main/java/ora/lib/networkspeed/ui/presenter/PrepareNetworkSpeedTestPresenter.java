/*
 * Determines the current connection type for the prepare screen and keeps it current while the
 * screen is attached. After checkLocationPermission leads the view to call startNetworkCheck, the
 * presenter classifies the connection as none, cellular or Wi-Fi and registers a receiver so later
 * Wi-Fi broadcasts go through the same setNetworkType path. setNetworkType notifies the ToggleView
 * only on a change. The view then calls refreshView, which points the shared SpeedTester's
 * callback at this presenter and starts the tester to fetch the IP and country. detachView
 * releases the helper, drops that callback if it is still installed and unregisters the receiver.
 */
package ora.lib.networkspeed.ui.presenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.offline.g_2;

import mvp.BasePresenter;
import mvpview.BaseView;
import app.view2.PromptView;
import app.view2.ToggleView;
import common.TextPair;
import breakin.BreakInAlertHelper;
import app.speedtest.SpeedTestCallback;
import app.speedtest.SpeedTester;
import com.velvotra.core.AdsManager;

import phone.master.clean.battery.antivirus.ora.R;

public class PrepareNetworkSpeedTestPresenter extends BasePresenter implements PromptView {

    /**
     * Registered in startNetworkCheck, then unregistered and set to null in detachView.
     */
    public WifiStateReceiver wifiReceiver;
    /**
     * The last type passed to setNetworkType. It starts at 0, which matches none of the three
     * constants, so the first call always notifies the view.
     */
    public int networkType;
    public SpeedTester speedTester;

    public BreakInAlertHelper titleBarHelper;

    private SpeedTestCallback speedTestCallback;

    @Override
    public void startNetworkCheck() {
        ToggleView toggleView = (ToggleView) view;
        if (toggleView == null) {
            return;
        }
        Context context = toggleView.getContext();
        // Wi-Fi radio off counts as none even if mobile data is up. With the radio on, the active
        // network's type chooses between Wi-Fi and cellular, and no active network also gives
        // cellular.
        if (((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            //判断是什么网络类型
            ConnectivityManager connManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                setNetworkType(PrepareNetworkSpeedTestPresenter.Network_TYPE_WIFI);
            } else {
                //蜂窝
                setNetworkType(PrepareNetworkSpeedTestPresenter.Network_TYPE_CELLULAR);
            }
        } else {
            setNetworkType(PrepareNetworkSpeedTestPresenter.Network_TYPE_NONE);
        }

        //注册广播
        IntentFilter mIntentFilter = new IntentFilter();
        // Both actions go to one receiver: network state covers connect and disconnect, and Wi-Fi
        // state covers the radio turning on or off.
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiReceiver = new WifiStateReceiver();
        context.registerReceiver(wifiReceiver, mIntentFilter);
    }

    /**
     * The constants start at 1 so the field's initial 0 never equals a valid type.
     */
    static final int Network_TYPE_NONE = 1;
    static final int Network_TYPE_CELLULAR = 2;
    static final int Network_TYPE_WIFI = 3;

    @Override
    public void checkLocationPermission() {
        ToggleView toggleView = (ToggleView) view;
        if (toggleView == null) {
            return;
        }

        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // If the permissions are already granted, the request is skipped and the answer goes
        // straight back to the view; otherwise the request result is handed to a callback that
        // holds this presenter.
        if (titleBarHelper.hasPermissions(permission)) {
            toggleView.setChecked(true);
        } else {
            titleBarHelper.requestPermissions(permission, new g_2(this, 20), true);
            AdsManager.getInstance().setBackToFrontAdEnabled();
        }
    }

    @Override
    public void detachView() {
        ToggleView toggleView = (ToggleView) view;
        if (toggleView == null) {
            return;
        }
        titleBarHelper.release();
        // The tester is shared with NetworkSpeedTestPresenter, so its callback is cleared only if
        // it is still the one installed here, and another screen's callback is left alone.
        if (speedTester.networkSpeedCallback == speedTestCallback) {
            speedTester.networkSpeedCallback = null;
        }
        speedTestCallback = null;

        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // unregistering happens only when one was registered.
        if (wifiReceiver != null) {
            Context context = toggleView.getContext();
            if (context == null) {
                return;
            }
            context.unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    @Override
    public void attachView(BaseView iView) {
        ToggleView toggleView = (ToggleView) iView;
        titleBarHelper = new BreakInAlertHelper(toggleView.getContext(), R.string.title_speed_test);
        titleBarHelper.init();
        // Same double-checked singleton as in NetworkSpeedTestPresenter; no timeout is set here,
        // so any value that presenter stored stays in place.
        if (SpeedTester.INSTANCE == null){
            synchronized (SpeedTester.class){
                if (SpeedTester.INSTANCE == null){
                    SpeedTester.INSTANCE = new SpeedTester();
                }
            }

        }
        speedTester = SpeedTester.INSTANCE;
    }

    @Override
    public void refreshView() {
        ToggleView toggleView = (ToggleView) this.view;
        if (toggleView == null) {
            return;
        }
        // data.first carries the IP text and data.second a country code, which the view turns into
        // a country name.
        SpeedTestCallback callback = new SpeedTestCallback() {
            @Override
            public void onResult(TextPair data) {
                ToggleView toggleView = (ToggleView) view;
                if (toggleView == null) {
                    return;
                }
                toggleView.showMessage((String) data.first);
                toggleView.setOption((String) data.second, true);
            }

            // On failure both rows show the unknown text; passing false makes the view show that
            // text as it is instead of treating it as a country code.
            @Override
            public void onComplete() {
                ToggleView currentView = (ToggleView) view;
                if (currentView == null) {
                    return;
                }
                currentView.showMessage(toggleView.getContext().getString(R.string.text_unknown));
                currentView.setOption(toggleView.getContext().getString(R.string.text_unknown), false);
            }
        };

        // Also kept in a field so detachView can tell whether the shared tester still holds this
        // callback.
        speedTester.networkSpeedCallback = speedTestCallback = callback;


        speedTester.start();
    }

    public void setNetworkType(@NonNull int networkType) {
        ToggleView toggleView = (ToggleView) view;
        if (toggleView == null) {
            return;
        }
        // Repeated values are ignored; e.g. a second CONNECTED broadcast while the type is already
        // 3 does not re-read the SSID or restart the lookup.
        if (networkType != this.networkType) {
            switch (networkType) {
                case Network_TYPE_NONE:
                    toggleView.clearAll();
                    break;
                case Network_TYPE_CELLULAR:
                    toggleView.onReset();
                    break;
                case Network_TYPE_WIFI:
                    Context context = toggleView.getContext();
                    WifiInfo info =
                            ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    // getSSID wraps a UTF-8 name in double quotes, so "Home" in quotes becomes
                    // Home; with no connection info the name is empty.
                    String ssidvalue = info != null
                            ? info.getSSID().replace("\"", "") : "";
                    toggleView.selectItem(ssidvalue);
                    break;
            }
            this.networkType = networkType;
        }
    }

    public final class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToggleView toggleView = (ToggleView) view;
            if (toggleView == null) {
                return;
            }
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                //这个监听wifi的连接状态
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = networkInfo.getState();
                // A disconnect only moves Wi-Fi down to cellular; from none it stays none, because
                // the radio turning off is reported separately.
                if (state.equals(NetworkInfo.State.DISCONNECTED)) {
                    if (networkType == Network_TYPE_WIFI) {
                        setNetworkType(Network_TYPE_CELLULAR);
                    }
                } else if (state.equals(NetworkInfo.State.CONNECTED)) {
                    setNetworkType(Network_TYPE_WIFI);
                }
            }
            // Checked independently of the branch above, although each broadcast carries only one
            // action.
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing extra defaults to disabled, so it is treated as the radio being off.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        setNetworkType(Network_TYPE_NONE);
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:

                        // Turning the radio on only refreshes the view and leaves the type at
                        // none; the later CONNECTED broadcast moves it to Wi-Fi, so 1 stays 1 here
                        // and becomes 3 on connect.
                        if (networkType == Network_TYPE_NONE) {
                            toggleView.onReset();
                        }
                        break;
                }
            }
        }
    }

}
