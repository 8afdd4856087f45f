package ora.lib.networkspeed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;

import config.RemoteConfig;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import phone.master.clean.battery.antivirus.ora.R;
import server.LocalServer;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.idleUntil;
import static start.MediaTests.launch;
import static start.MediaTests.openFromRouter;

/**
 * J22.1-J22.2: the pre-test screen shows the network, IP and country; the test measures download and upload. The endpoints
 * are the local server's (stubs/server), set through the system property the README gives.
 */
@RunWith(AppTestRunner.class)
public class NetworkSpeedTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new LocalServer(0, LocalServer.PATTERNS);
        System.setProperty(RemoteConfig.SERVER_PROPERTY, server.url());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifiNetwork);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiNetwork);
    }

    @After
    public void tearDown() {
        System.clearProperty(RemoteConfig.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void prepareScreenShowsWifiNameIpAndCountryFromTheTrace() throws InterruptedException {
        PrepareNetworkSpeedTestActivity prepare = openFromRouter("network_speed_test", PrepareNetworkSpeedTestActivity.class);
        idleUntil(() -> "127.0.0.1".contentEquals(prepare.ipText.getText()));
        assertEquals(prepare.getString(R.string.wifi), prepare.networkTypeText.getText().toString());
        assertEquals("HomeNet", prepare.wifiNameText.getText().toString());
        assertEquals("127.0.0.1", prepare.ipText.getText().toString());
        assertEquals(new Locale("", Locale.getDefault().getCountry()).getDisplayCountry(), prepare.locationText.getText().toString());
    }

    @Test
    public void wifiRowComesBackWhenWifiReconnects() throws InterruptedException {
        PrepareNetworkSpeedTestActivity prepare = openFromRouter("network_speed_test", PrepareNetworkSpeedTestActivity.class);
        idleUntil(() -> "127.0.0.1".contentEquals(prepare.ipText.getText()));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED)));
        idleUntil(() -> prepare.wifiContainer.getVisibility() == View.GONE);
        assertEquals(View.GONE, prepare.wifiContainer.getVisibility());
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED)));
        idleUntil(() -> "HomeNet".contentEquals(prepare.wifiNameText.getText()));
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.wifi_container).getVisibility());
    }

    @Test
    public void unreachableTraceShowsUnknownIpAndCountryAfterRetries() throws Exception {
        server.stop();
        PrepareNetworkSpeedTestActivity prepare = launch(PrepareNetworkSpeedTestActivity.class, new Intent());
        String unknown = prepare.getString(R.string.text_unknown);
        idleUntil(() -> unknown.contentEquals(prepare.ipText.getText()));
        assertEquals(unknown, prepare.ipText.getText().toString());
        assertEquals(unknown, prepare.locationText.getText().toString());
    }

    @Test
    public void testMeasuresDownloadThenUploadAndBackAsksFirst() throws InterruptedException {
        PrepareNetworkSpeedTestActivity prepare = openFromRouter("network_speed_test", PrepareNetworkSpeedTestActivity.class);
        idleUntil(() -> "127.0.0.1".contentEquals(prepare.ipText.getText()));
        prepare.findViewById(R.id.rl_ready).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NetworkSpeedTestMainActivity.class.getName(), next[0].getComponent().getClassName());

        NetworkSpeedTestMainActivity test = launch(NetworkSpeedTestMainActivity.class, next[0]);
        idleUntil(() -> test.getPresenter().isVisible());
        test.onBackPressed();
        test.getSupportFragmentManager().executePendingTransactions();
        assertTrue(test.getSupportFragmentManager().findFragmentByTag("ConfirmExitSpeedTestDialogFragment") != null);
        assertTrue(!test.isFinishing());
        idleUntil(() -> test.downloadSucceeded);
        assertTrue(test.downloadSpeed > 0);
        idleUntil(() -> test.uploadSucceeded);
        assertTrue(test.uploadSpeed > 0);
        assertEquals("127.0.0.1", test.ipInfoView.getText().toString());
        assertTrue(test.speedChart.downloadSet.entries.size() > 1 && test.speedChart.uploadSet.entries.size() > 1);
        assertEquals(NetworkSpeedTestMainActivity.formatSpeedText(network.speed.NetworkSpeedUtils.formatSpeed(test.uploadSpeed)),
                test.uploadSpeedView.getText().toString());
    }
}
