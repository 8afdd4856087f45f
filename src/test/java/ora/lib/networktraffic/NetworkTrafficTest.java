package ora.lib.networktraffic;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.core.FeatureRouter;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;
import start.ShadowNetworkStatsManager;
import utils.SystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J23.1-J23.3: data usage asks for usage access, then shows the period's totals, chart and apps; period and type switch. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
public class NetworkTrafficTest {
    private static final int VIDEO_UID = 10234;
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowNetworkStatsManager.publish();
        PackageInfo video = new PackageInfo();
        video.packageName = "com.example.video";
        video.applicationInfo = new ApplicationInfo();
        video.applicationInfo.packageName = video.packageName;
        video.applicationInfo.uid = VIDEO_UID;
        video.applicationInfo.nonLocalizedLabel = "Video Player";
        shadowOf(app.getPackageManager()).installPackage(video);
        shadowOf(app.getPackageManager()).setPackagesForUid(VIDEO_UID, video.packageName);
    }

    /** Opens data usage the way the app does (FeatureRouter key "network_traffic"). */
    private NetworkTrafficMainActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FeatureRouter.routeFeature(from, "network_traffic", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NetworkTrafficMainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NetworkTrafficMainActivity> controller = Robolectric.buildActivity(NetworkTrafficMainActivity.class, intent).create();
        controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void withoutUsageAccessTheGrantButtonOpensTheUsageAccessSettings() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        NetworkTrafficMainActivity activity = open();
        assertEquals(View.VISIBLE, activity.grantUsageView.getVisibility());
        activity.findViewById(R.id.btn_grant).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
    }

    @Test
    public void scanShowsThisMonthsTotalsChartAndAppsByTotal() throws InterruptedException {
        long now = System.currentTimeMillis();
        ShadowNetworkStatsManager.addTraffic(ConnectivityManager.TYPE_MOBILE, VIDEO_UID, now - 1000, 6_000_000, 1_000_000);
        ShadowNetworkStatsManager.addTraffic(ConnectivityManager.TYPE_WIFI, VIDEO_UID, now - 1000, 30_000_000, 2_000_000);
        ShadowNetworkStatsManager.addTraffic(ConnectivityManager.TYPE_WIFI, Process.myUid(), now - 1000, 1_000_000, 0);
        NetworkTrafficMainActivity activity = open();
        waitFor(() -> activity.showingResult);
        assertEquals(SystemProperties.formatSize(7_000_000), activity.mobileTotalText.getText().toString());
        assertEquals(SystemProperties.formatSize(33_000_000), activity.wifiTotalText.getText().toString());
        // One bar per day of this month so far.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH),
                activity.barChart.d.c(0).entries.size());
        RecyclerView list = activity.appsRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, activity.adapter.getItemCount());
        android.widget.TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_app_name);
        assertEquals("Video Player", first.getText().toString());
    }

    @Test
    public void periodSegmentsRescanAndTheTypeChooserFiltersTheApps() throws InterruptedException {
        long now = System.currentTimeMillis();
        ShadowNetworkStatsManager.addTraffic(ConnectivityManager.TYPE_MOBILE, VIDEO_UID, now - 1000, 2_000_000, 0);
        ShadowNetworkStatsManager.addTraffic(ConnectivityManager.TYPE_MOBILE, VIDEO_UID, now - 5L * 24 * 3600 * 1000, 8_000_000, 0);
        ShadowNetworkStatsManager.addTraffic(ConnectivityManager.TYPE_WIFI, Process.myUid(), now - 1000, 1_000_000, 0);
        NetworkTrafficMainActivity activity = open();
        waitFor(() -> activity.showingResult);
        assertEquals(0, activity.segmentControl.selectedIndex);

        activity.segmentControl.segments.get(1).performClick();
        waitFor(() -> activity.loadingProgressBar.getVisibility() == View.GONE);
        assertEquals(SystemProperties.formatSize(10_000_000), activity.mobileTotalText.getText().toString());
        assertEquals(30, activity.barChart.d.c(0).entries.size());

        activity.segmentControl.segments.get(2).performClick();
        waitFor(() -> activity.loadingProgressBar.getVisibility() == View.GONE);
        assertEquals(SystemProperties.formatSize(2_000_000), activity.mobileTotalText.getText().toString());
        assertEquals(24, activity.barChart.d.c(0).entries.size());

        // Both apps used data; only the video player used mobile data.
        assertEquals(2, activity.adapter.getItemCount());
        activity.findViewById(R.id.ll_sort_select).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        android.widget.ListView types = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SortTypeDialog")).getDialog().findViewById(R.id.lv_list);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.mobile), activity.sortByText.getText().toString());
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void aFailedQueryShowsZeroTotalsAndTheEmptyView() throws InterruptedException {
        ShadowNetworkStatsManager.addTraffic(ConnectivityManager.TYPE_WIFI, VIDEO_UID, System.currentTimeMillis() - 1000, 5_000_000, 0);
        ShadowNetworkStatsManager.denied = true;
        NetworkTrafficMainActivity activity = open();
        waitFor(() -> activity.showingResult);
        assertEquals(SystemProperties.formatSize(0), activity.wifiTotalText.getText().toString());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.resultView.getVisibility());
    }
}
