package ora.lib.recentapp;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.util.UiUtils;
import app.renlalin.ui.RecentAppFragment;
import app.renlalin.ui.RecentAppLaunchFragment;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.fragment;
import static start.MediaTests.openFromRouter;
import static start.MediaTests.waitFor;

/** J11.1-J11.3: usage access, launches per app with sorting, foreground time per app with the chart. */
@RunWith(AppTestRunner.class)
public class RecentAppsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        install("com.example.chat", "Chat");
        install("com.example.music", "Music");
    }

    private void install(String pkg, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
    }

    private void event(String pkg, long ago, int type) {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis() - ago, type);
    }

    private RecentAppMainActivity open() {
        RecentAppMainActivity activity = openFromRouter("recent_apps", RecentAppMainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private static List<String> rows(RecyclerView list, int nameId, int valueId) {
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(valueId)).getText());
        }
        return rows;
    }

    @Test
    public void withoutUsageAccessTheGrantViewAsksForItAndOpensTheSettings() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        RecentAppMainActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_grant_usage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
        activity.findViewById(R.id.btn_grant).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.findViewById(R.id.v_grant_usage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
    }

    /** A sort tab empties the list, then shows the sorted rows 200 ms later. */
    private static void sortBy(RecentAppLaunchFragment launches, int tab, int rows) throws InterruptedException {
        launches.rootView.findViewById(tab).performClick();
        waitFor(() -> launches.adapter.getItemCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitFor(() -> launches.adapter.getItemCount() == rows);
    }

    @Test
    public void launchesTabRanksAppsByLaunchesAndSortsByForegroundOrBackground() throws InterruptedException {
        event("com.example.chat", 9000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.chat", 8000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        event("com.example.music", 7000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.music", 6000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        event("com.example.music", 5500, 19);
        event("com.example.music", 5400, 19);
        event("com.example.chat", 5000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.chat", 4000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        RecentAppMainActivity activity = open();
        RecentAppLaunchFragment launches = fragment(activity, RecentAppLaunchFragment.class);
        waitFor(() -> launches.adapter.getItemCount() == 2);
        int name = com.ironsource.sdk.mediation.R.id.tv_app_name;
        assertEquals(List.of("Music 3 launches", "Chat 2 launches"), rows(launches.recyclerView, name, R.id.tv_launch_time));

        sortBy(launches, R.id.v_fg_launches, 2);
        assertEquals(List.of("Chat 2 launches", "Music 1 launch"), rows(launches.recyclerView, name, R.id.tv_launch_time));
        sortBy(launches, R.id.v_bg_launches, 1);
        assertEquals(List.of("Music 2 launches"), rows(launches.recyclerView, name, R.id.tv_launch_time));

        // A longer period takes in the launch of two days ago.
        event("com.example.music", 2 * 86_400_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        launches.rootView.findViewById(R.id.v_total_launches).performClick();
        launches.rootView.findViewById(R.id.ll_stat_duration).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        app.statistics.StatisticsDurationDialogFragment periods = (app.statistics.StatisticsDurationDialogFragment)
                launches.getChildFragmentManager().findFragmentByTag("StatisticsDurationDialogFragment");
        periods.getView().findViewById(R.id.tv_last_7_days).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(activity.getString(R.string.stat_duration_last_7_days),
                ((TextView) launches.rootView.findViewById(R.id.tv_stat_duration)).getText().toString());
        waitFor(() -> List.of("Music 4 launches", "Chat 2 launches").equals(rows(launches.recyclerView, name, R.id.tv_launch_time)));
    }

    private static float sumOfBars(com.github.mikephil.charting.charts.BarChart chart) {
        float sum = 0;
        for (com.github.mikephil.charting.data.Entry entry : chart.d.c(0).entries) sum += entry.getY();
        return sum;
    }

    @Test
    public void screenTimeTabShowsForegroundTimePerAppAndTheHourChart() throws InterruptedException {
        event("com.example.chat", 20_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.chat", 8_000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        event("com.example.music", 7_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.music", 1_000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        RecentAppMainActivity activity = open();
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.vp_content)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecentAppFragment screenTime = fragment(activity, RecentAppFragment.class);
        waitFor(() -> screenTime.adapter.getItemCount() == 2);
        assertEquals(List.of("Chat " + UiUtils.formatDuration(12_000), "Music " + UiUtils.formatDuration(6_000)),
                rows(screenTime.appList, com.ironsource.sdk.mediation.R.id.tv_app_name, R.id.tv_time));
        assertEquals(UiUtils.formatDuration(18_000), screenTime.totalTimeText.getText().toString());
        assertEquals(View.VISIBLE, screenTime.chart.getVisibility());
        assertEquals(24, screenTime.chart.d.d());
        assertEquals(18_000f, sumOfBars(screenTime.chart), 50f);
        // The duration labels of the right axis span the bars, which the left axis holds.
        screenTime.chart.layout(0, 0, 1080, 600);
        screenTime.chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 600, android.graphics.Bitmap.Config.ARGB_8888)));
        float[] labels = screenTime.chart.getRendererRightYAxis().labelValues();
        assertTrue(labels[labels.length - 1] >= 6_000f);

        // Over the last 7 days the time comes from the daily stats and the chart has a bar per day.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L;
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.music")
                        .setFirstTimeStamp(twoDaysAgo - 3_600_000).setLastTimeStamp(twoDaysAgo).setLastTimeUsed(twoDaysAgo)
                        .setTotalTimeInForeground(40 * 60_000).build());
        screenTime.getView().findViewById(R.id.ll_stat_duration).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((app.statistics.StatisticsDurationDialogFragment) screenTime.getChildFragmentManager()
                .findFragmentByTag("StatisticsDurationDialogFragment")).getView().findViewById(R.id.tv_last_7_days).performClick();
        waitFor(() -> List.of("Music " + UiUtils.formatDuration(40 * 60_000)).equals(
                rows(screenTime.appList, com.ironsource.sdk.mediation.R.id.tv_app_name, R.id.tv_time)));
        assertTrue(screenTime.chart.getXAxis().f instanceof app.renlalin.ui.DateAxisFormatter);
        assertEquals(40 * 60_000f, sumOfBars(screenTime.chart), 1000f);
    }

    @Test
    public void launchesLeaveOutThisAppAndTheHomeScreenAndCountAReturnOnlyAfterAnotherApp() throws InterruptedException {
        android.content.pm.ResolveInfo home = new android.content.pm.ResolveInfo();
        home.activityInfo = new android.content.pm.ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        event("com.example.chat", 9000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.chat", 8000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.launcher", 7000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event(app.getPackageName(), 6000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.chat", 5000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        RecentAppMainActivity activity = open();
        RecentAppLaunchFragment launches = fragment(activity, RecentAppLaunchFragment.class);
        waitFor(() -> launches.adapter.getItemCount() == 1);
        assertEquals(List.of("Chat 2 launches"),
                rows(launches.recyclerView, com.ironsource.sdk.mediation.R.id.tv_app_name, R.id.tv_launch_time));
    }
}
