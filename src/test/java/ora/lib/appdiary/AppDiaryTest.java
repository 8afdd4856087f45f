package ora.lib.appdiary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.util.UiUtils;
import app.core.FeatureRouter;
import diary.AppDiaryConfig;
import fragment.TodayAppUsageFragment;
import fragment.YearlyAppUsageFragment;
import ora.lib.appdiary.receiver.AppDiaryNotificationReceiver;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.fragment;
import static start.MediaTests.waitFor;

/** J12.1-J12.4: usage access, today's and the yearly usage, the daily report and its settings. */
@RunWith(AppTestRunner.class)
public class AppDiaryTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        // A new process: the diary's singletons start over on this test's application.
        for (Class<?> single : new Class<?>[]{usage.UsageStatsHelper.class, eh.DailyReportHelper.class,
                diary.AppDiaryController.class, app.notification.ReminderManager.class}) {
            java.lang.reflect.Field field = single.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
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
        ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private void usage(int interval, String pkg, long foregroundMillis) {
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(interval,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now - 60_000).setLastTimeUsed(now - 60_000)
                        .setTotalTimeInForeground(foregroundMillis).build());
    }

    private ActivityController<AppDiaryActivity> open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FeatureRouter.routeFeature(from, "app_diary", null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<AppDiaryActivity> controller = Robolectric.buildActivity(AppDiaryActivity.class, intent).create();
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return controller;
    }

    private static View showing(View view, String text) {
        if (text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = showing(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.rv_apps);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_usage_time)).getText());
        }
        return rows;
    }

    @Test
    public void withoutUsageAccessTheGrantViewCoversTheDiaryAndAsksForIt() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<AppDiaryActivity> controller = open();
        AppDiaryActivity diary = controller.get();
        assertEquals(View.VISIBLE, diary.grantUsageView.getVisibility());
        assertNull(showing(diary.titleBar, diary.getString(R.string.settings)));
        diary.findViewById(R.id.btn_grant).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Back from the settings with access given: the diary shows.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, diary.grantUsageView.getVisibility());
        assertTrue(showing(diary.titleBar, diary.getString(R.string.settings)) != null);
    }

    @Test
    public void todayAndYearlyTabsShowTheUsagePerAppMostUsedFirst() throws InterruptedException {
        usage(UsageStatsManager.INTERVAL_DAILY, "com.example.chat", 20 * 60_000);
        usage(UsageStatsManager.INTERVAL_DAILY, "com.example.music", 50 * 60_000);
        usage(UsageStatsManager.INTERVAL_DAILY, app.getPackageName(), 5 * 60_000);
        usage(UsageStatsManager.INTERVAL_YEARLY, "com.example.chat", 300 * 60_000);
        usage(UsageStatsManager.INTERVAL_YEARLY, "com.example.music", 100 * 60_000);
        AppDiaryActivity diary = open().get();
        View today = fragment(diary, TodayAppUsageFragment.class).getView();
        waitFor(() -> rows(today).size() == 2);
        assertEquals(List.of("Music " + UiUtils.formatDuration(50 * 60_000), "Chat " + UiUtils.formatDuration(20 * 60_000)), rows(today));
        assertEquals(UiUtils.formatDuration(70 * 60_000), ((TextView) today.findViewById(R.id.tv_total_time)).getText().toString());

        ((androidx.viewpager2.widget.ViewPager2) diary.findViewById(R.id.vp_content)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View yearly = fragment(diary, YearlyAppUsageFragment.class).getView();
        waitFor(() -> rows(yearly).size() == 2);
        assertEquals(List.of("Chat " + UiUtils.formatDuration(300 * 60_000), "Music " + UiUtils.formatDuration(100 * 60_000)), rows(yearly));
        assertEquals(UiUtils.formatDuration(400 * 60_000), ((TextView) yearly.findViewById(R.id.tv_total_time)).getText().toString());
    }

    @Test
    public void dailyReportPostsTheDiaryReminderThatOpensTheDiary() {
        new AppDiaryNotificationReceiver().onReceive(app, new Intent(eh.DailyReportHelper.ACTION_DAILY_REPORT));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getNotification(190307);
        assertTrue(reminder != null);
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals("jump_feature", tap.getAction());
        assertEquals("app_diary", tap.getStringExtra("to_feature"));
        assertTrue(AppDiaryConfig.getLastReportTime(app) > 0);
        // The next report is armed.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(AppDiaryNotificationReceiver.class.getName(),
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // With the report turned off nothing is posted.
        notifications.cancelAll();
        AppDiaryConfig.setNotificationEnabled(app, false);
        new AppDiaryNotificationReceiver().onReceive(app, new Intent(eh.DailyReportHelper.ACTION_DAILY_REPORT));
        assertNull(shadowOf(notifications).getNotification(190307));
    }

    @Test
    public void settingsTurnTheReportOffAndOnAndChangeItsTime() {
        AppDiaryActivity diary = open().get();
        showing(diary.titleBar, diary.getString(R.string.settings)).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppDiarySettingsActivity.class.getName(), intent.getComponent().getClassName());
        AppDiarySettingsActivity settings = Robolectric.buildActivity(AppDiarySettingsActivity.class, intent).setup().get();
        assertTrue(settings.dailyReportSwitch.isChecked());
        assertEquals("21:00", settings.reportTimeView.getText().toString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        settings.findViewById(R.id.v_daily_report_row).performClick();
        assertFalse(settings.dailyReportSwitch.isChecked());
        assertFalse(AppDiaryConfig.isNotificationEnabled(app));
        assertEquals(View.GONE, settings.reportTimeRow.getVisibility());
        assertNull(alarms.getNextScheduledAlarm());

        settings.findViewById(R.id.v_daily_report_row).performClick();
        assertTrue(AppDiaryConfig.isNotificationEnabled(app));
        settings.reportTimeRow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DialogFragment chooser = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ReportTimeDialogFragment");
        android.app.Dialog dialog = chooser.getDialog();
        android.widget.ListView options = ((AlertDialog) dialog).getListView();
        options.performItemClick(options.getChildAt(2), 2, 2);
        ((AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("20:00", AppDiaryConfig.getReportTime(app));
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(20, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(java.util.Calendar.MINUTE));
    }
}
