package ora.lib.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import tabs.NetworkFragment;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.view.CleanFeaturesGridView;
import start.AppTestRunner;
import start.ShadowNetworkStatsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.find;
import static start.MediaTests.idleUntil;

/** J0.2-J0.4 and the exit reminder: the Clean grid and a More row open their feature through FeatureRouter; the
 * Network tab asks for usage access, or with it shows this month's traffic totals; back offers an unused feature. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        // A new install has no usage access (Robolectric allows every app op unless told otherwise).
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_IGNORED);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 57).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_PLUGGED, android.os.BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(android.os.BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 300));
        // 1000 blocks of 4096 bytes, 250 of them available.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 250, 250);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips started at launch are not part of these jobs
        }
    }

    @Test
    public void cleanTabShowsUsedAndTotalStorage() throws InterruptedException {
        android.widget.TextView used = main.findViewById(R.id.tv_used_space);
        String expected = common.SizeUtils.formatSize(750L * 4096) + " / " + common.SizeUtils.formatSize(1000L * 4096);
        idleUntil(() -> expected.contentEquals(used.getText()));
        assertEquals(expected, used.getText().toString());
    }

    @Test
    public void batteryTabShowsLevelAndChargingFromTheLastBroadcast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        phone.master.ui.view.BatteryPrimaryView primary = main.findViewById(R.id.v_battery_primary);
        assertEquals("57", primary.primaryButton.mPercentTextView.getText().toString());
        assertEquals(main.getString(R.string.text_tip_charging), primary.estimateText.getText().toString());
    }

    @Test
    public void moreTabRowOpensItsFeature() {
        clickable(main.getWindow().getDecorView(), main.getString(R.string.title_game_boost)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SelmeMexMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkTabAsksForUsageAccessWithoutIt() {
        NetworkFragment network = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NetworkFragment) network = (NetworkFragment) fragment;
        }
        assertEquals(View.VISIBLE, network.grantPermissionView.getVisibility());
    }

    @Test
    @Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
    public void networkTabShowsThisMonthsTrafficTotalsWithUsageAccess() throws InterruptedException {
        ShadowNetworkStatsManager.publish();
        long now = System.currentTimeMillis();
        int uid = android.os.Process.myUid();
        ShadowNetworkStatsManager.addTraffic(android.net.ConnectivityManager.TYPE_MOBILE, uid, now - 1000, 3_000_000, 1_000_000);
        ShadowNetworkStatsManager.addTraffic(android.net.ConnectivityManager.TYPE_WIFI, uid, now - 1000, 20_000_000, 5_000_000);
        // Two months ago: outside this month's periods.
        ShadowNetworkStatsManager.addTraffic(android.net.ConnectivityManager.TYPE_WIFI, uid, now - 62L * 24 * 3600 * 1000, 9_000_000, 0);
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
        // Leaving during the scan cancels it; the next start scans again.
        controller.pause().stop().restart().start().resume().pause().stop();
        controller.restart().start().resume();
        NetworkFragment network = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NetworkFragment) network = (NetworkFragment) fragment;
        }
        String wifi = utils.SystemProperties.formatSize(25_000_000);
        NetworkFragment shown = network;
        idleUntil(() -> wifi.contentEquals(shown.resultsView.wifiSizeText.getText()));
        assertEquals(View.VISIBLE, network.resultsView.getVisibility());
        assertEquals(wifi, network.resultsView.wifiSizeText.getText().toString());
        assertEquals(utils.SystemProperties.formatSize(4_000_000), network.resultsView.mobileSizeText.getText().toString());
    }

    @Test
    public void cleanGridKeyOpensItsFeature() {
        CleanFeaturesGridView grid = find(main.getWindow().getDecorView(), CleanFeaturesGridView.class);
        grid.featureViews.get("antivirus").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PrepareScanVirusActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitReminderForJunkCleanWhenNeverCleaned() {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int type = -1;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            Bundle args = fragment.getArguments();
            if (args != null && args.containsKey("exit_reminder_type")) type = args.getInt("exit_reminder_type");
        }
        assertEquals(3, type);
        assertTrue(!main.isFinishing());
    }
}
