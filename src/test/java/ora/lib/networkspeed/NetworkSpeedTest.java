package ora.lib.networkspeed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import config.RemoteConfig;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.idleUntil;
import static start.MediaTests.launch;
import static start.MediaTests.openFromRouter;

/** J22.1-J22.2: the pre-test screen shows the network, IP and country; the test measures download and upload. */
@RunWith(AppTestRunner.class)
public class NetworkSpeedTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private HttpServer server;
    private final AtomicInteger uploads = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/trace", exchange -> {
            byte[] body = "fl=1\nh=example\nip=203.0.113.7\nloc=DE\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/down", exchange -> {
            byte[] body = new byte[256 * 1024];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/up", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            uploads.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        RemoteConfig.getInstance().setValue("SpeedTestTraceUrl", base + "/trace");
        RemoteConfig.getInstance().setValue("SpeedTestDownloadUrl", base + "/down?bytes=%d");
        RemoteConfig.getInstance().setValue("SpeedTestUploadUrl", base + "/up");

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
        server.stop(0);
    }

    @Test
    public void prepareScreenShowsWifiNameIpAndCountryFromTheTrace() throws InterruptedException {
        PrepareNetworkSpeedTestActivity prepare = openFromRouter("network_speed_test", PrepareNetworkSpeedTestActivity.class);
        idleUntil(() -> "203.0.113.7".contentEquals(prepare.ipText.getText()));
        assertEquals(prepare.getString(R.string.wifi), prepare.networkTypeText.getText().toString());
        assertEquals("HomeNet", prepare.wifiNameText.getText().toString());
        assertEquals("203.0.113.7", prepare.ipText.getText().toString());
        assertEquals(new java.util.Locale("", "DE").getDisplayCountry(), prepare.locationText.getText().toString());
    }

    @Test
    public void unreachableTraceShowsUnknownIpAndCountryAfterRetries() throws Exception {
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        RemoteConfig.getInstance().setValue("SpeedTestTraceUrl", "http://127.0.0.1:" + closedPort + "/trace");
        PrepareNetworkSpeedTestActivity prepare = launch(PrepareNetworkSpeedTestActivity.class, new Intent());
        String unknown = prepare.getString(R.string.text_unknown);
        idleUntil(() -> unknown.contentEquals(prepare.ipText.getText()));
        assertEquals(unknown, prepare.ipText.getText().toString());
        assertEquals(unknown, prepare.locationText.getText().toString());
    }

    @Test
    public void testMeasuresDownloadThenUploadAndBackAsksFirst() throws InterruptedException {
        PrepareNetworkSpeedTestActivity prepare = openFromRouter("network_speed_test", PrepareNetworkSpeedTestActivity.class);
        idleUntil(() -> "203.0.113.7".contentEquals(prepare.ipText.getText()));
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
        assertTrue(uploads.get() > 0);
        assertEquals("203.0.113.7", test.ipInfoView.getText().toString());
        assertTrue(test.speedChart.downloadSet.entries.size() > 1 && test.speedChart.uploadSet.entries.size() > 1);
        assertEquals(NetworkSpeedTestMainActivity.formatSpeedText(network.speed.NetworkSpeedUtils.formatSpeed(test.uploadSpeed)),
                test.uploadSpeedView.getText().toString());
    }
}
