package ora.lib.wifisecurity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.wifisecurity.WifiSecurityDatabase;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import config.RemoteConfig;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;
import wifimodel.WifiSecurityModel;
import wifirisk.ToolbarRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.holderView;
import static start.MediaTests.idle;
import static start.MediaTests.idleUntil;
import static start.MediaTests.launch;
import static start.MediaTests.nextStarted;
import static start.MediaTests.openFromRouter;

/** J21.1-J21.3: the four checks give a safe or risky result; Wi-Fi off offers to enable it; the white list. */
@RunWith(AppTestRunner.class)
public class WifiSecurityTest {
    private static final String CERT_HOST = "wifi-check.test";
    private static File keyStoreFile;
    private final Application app = ApplicationProvider.getApplicationContext();
    private HttpsServer httpsServer;
    private HttpServer httpServer;
    private SSLSocketFactory defaultFactory;
    private HostnameVerifier defaultVerifier;
    /** Where the plain http test URL sends its redirect; null answers 200. */
    private volatile String redirect;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        // The database helper is a process singleton; each test starts on a fresh install.
        WifiSecurityDatabase.instance = null;
        if (keyStoreFile == null) {
            keyStoreFile = File.createTempFile("wifi-check", ".p12");
            keyStoreFile.delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                    "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + CERT_HOST, "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", keyStoreFile.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
            assertEquals(0, keytool.waitFor());
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "secret".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keys.getKeyManagers(), null, null);
        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        httpsServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        httpsServer.start();
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext("/", exchange -> {
            if (redirect != null) exchange.getResponseHeaders().add("Location", redirect);
            exchange.sendResponseHeaders(redirect != null ? 302 : 200, -1);
            exchange.close();
        });
        httpServer.start();
        // The device trusts the test server's certificate the way it trusts a public one.
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);

        RemoteConfig.getInstance().setValue("NetAccessibleTestAddress", "127.0.0.1");
        RemoteConfig.getInstance().setValue("SSLSplitTestUrl", "https://127.0.0.1:" + httpsServer.getAddress().getPort() + "/");
        RemoteConfig.getInstance().setValue("SSLSplitTrustHostName", CERT_HOST);
        RemoteConfig.getInstance().setValue("SSLStripTestUrl", "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
        httpsServer.stop(0);
        httpServer.stop(0);
    }

    /** Wi-Fi on and joined to ssid, whose access point announces capabilities. */
    private void joinWifi(String ssid, String capabilities) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult scan = new ScanResult();
        scan.SSID = ssid;
        scan.capabilities = capabilities;
        ScanResult other = new ScanResult();
        other.SSID = "CafeGuest";
        other.capabilities = "[ESS]";
        shadowOf(wifi).setScanResults(Arrays.asList(scan, other));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
    }

    private static List<String> riskMessages(WifiSecurityMainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_risk_items);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            messages.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_risk_message)).getText().toString());
        }
        return messages;
    }

    @Test
    public void protectedNetworkPassingEveryCheckIsSafe() throws InterruptedException {
        joinWifi("HomeNet", "[WPA2-PSK-CCMP][ESS]");
        WifiSecurityMainActivity activity = openFromRouter("wifi_security", WifiSecurityMainActivity.class);
        assertEquals("HomeNet", activity.wifiNameText.getText().toString());
        idleUntil(() -> activity.safeContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.safeContainer.getVisibility());
        assertEquals(View.GONE, activity.riskResultView.getVisibility());
        assertTrue(app.getSharedPreferences("wifi_security", 0).getBoolean("has_scanned_wifi_security", false));
    }

    @Test
    public void openNetworkWithStrippedRedirectAndForeignCertificateIsRisky() throws InterruptedException {
        joinWifi("CafeFree", "[ESS][OPEN]");
        redirect = "http://127.0.0.1/login";
        RemoteConfig.getInstance().setValue("SSLSplitTrustHostName", "trusted.example");
        WifiSecurityMainActivity activity = openFromRouter("wifi_security", WifiSecurityMainActivity.class);
        idleUntil(() -> activity.riskResultView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.riskResultView.getVisibility());
        List<String> messages = riskMessages(activity);
        assertTrue(messages.toString(), messages.contains(activity.getString(R.string.text_wifi_auth_risky)));
        assertTrue(messages.toString(), messages.contains(activity.getString(R.string.text_sslstrip_risk_detect)));
        assertTrue(messages.toString(), messages.contains(activity.getString(R.string.text_sslsplit_risk_detect)));
        assertEquals(3, messages.size());
        assertTrue(new WifiSecurityModel(app).dao.contains("CafeFree"));
    }

    @Test
    public void stateChangesWhileLocationIsAskedForOpenNoSecondRequestScreen() {
        joinWifi("HomeNet", "[WPA2-PSK-CCMP][ESS]");
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openFromRouter("wifi_security", WifiSecurityMainActivity.class);
        assertTrue(nextStarted(RuntimePermissionRequestActivity.class) != null);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle(300);
        assertNull(nextStarted(RuntimePermissionRequestActivity.class));
    }

    @Test
    public void wifiOffShowsTheEnableButtonWhichOpensTheWifiPanel() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        WifiSecurityMainActivity activity = openFromRouter("wifi_security", WifiSecurityMainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_wifi_not_available).getVisibility());
        assertEquals(activity.getString(R.string.text_enable_wifi), activity.enableWifiButton.getText().toString());
        activity.enableWifiButton.performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(app).getNextStartedActivity().getAction());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void whiteListAddsANearbyNetworkAndRemovesIt() throws InterruptedException {
        joinWifi("HomeNet", "[WPA2-PSK-CCMP][ESS]");
        WifiSecurityMainActivity main = openFromRouter("wifi_security", WifiSecurityMainActivity.class);
        clickable(main.getWindow().getDecorView(), main.getString(R.string.title_white_list)).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiSecurityWhiteListActivity.class.getName(), intent.getComponent().getClassName());
        WifiSecurityWhiteListActivity whiteList = launch(WifiSecurityWhiteListActivity.class, intent);
        idleUntil(() -> whiteList.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, whiteList.emptyView.getVisibility());

        clickable(whiteList.getWindow().getDecorView(), whiteList.getString(R.string.add)).performClick();
        whiteList.getSupportFragmentManager().executePendingTransactions();
        WifiSecurityWhiteListActivity.WhiteListBottomSheetDialog sheet = (WifiSecurityWhiteListActivity.WhiteListBottomSheetDialog)
                whiteList.getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        idleUntil(() -> sheet.alternativeAdapter.getItemCount() == 2);
        assertEquals(2, sheet.alternativeAdapter.getItemCount());
        RecyclerView candidates = laidOut(sheet.alternativeListView);
        for (int i = 0; i < candidates.getChildCount(); i++) {
            candidates.getChildAt(i).findViewById(R.id.btn_add).performClick();
        }
        idleUntil(() -> "2".contentEquals(whiteList.countText.getText()) && sheet.alternativeAdapter.getItemCount() == 0);
        assertEquals("2", whiteList.countText.getText().toString());
        assertTrue(new WifiSecurityModel(app).isInWhiteList("CafeGuest"));

        // A delete drops the row and the count follows what is left; the last one leaves the empty state.
        holderView(whiteList.whiteListView, 0, R.id.btn_remove).performClick();
        idleUntil(() -> whiteList.whiteListAdapter.getItemCount() == 1);
        assertEquals("1", whiteList.countText.getText().toString());
        holderView(whiteList.whiteListView, 0, R.id.btn_remove).performClick();
        idleUntil(() -> whiteList.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, whiteList.emptyView.getVisibility());
        assertTrue(!new WifiSecurityModel(app).isInWhiteList("CafeGuest") && !new WifiSecurityModel(app).isInWhiteList("HomeNet"));
    }

    @Test
    public void aWhiteListedNetworkIsSafeDespiteItsRisks() throws InterruptedException {
        joinWifi("CafeFree", "[ESS][OPEN]");
        redirect = "http://127.0.0.1/login";
        new WifiSecurityModel(app).dao.insert(new ToolbarRecord(true, "CafeFree", System.currentTimeMillis(), false, null));
        WifiSecurityMainActivity activity = openFromRouter("wifi_security", WifiSecurityMainActivity.class);
        idleUntil(() -> activity.safeContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.safeContainer.getVisibility());
        assertEquals(View.GONE, activity.riskResultView.getVisibility());
    }
}
