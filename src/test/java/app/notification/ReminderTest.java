package app.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import ora.lib.main.service.NotificationReminderJobIntentService;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;

/** J28.1-J28.3, J28.5, J30.4-J30.6: the reminder job posts one feature reminder that opens its feature, at most two stay on screen;
 * the install, uninstall and low-battery alerts follow their switches in the notification settings; within the
 * interval a pending news item is reminded instead; the daily diary alarm reminds of the diary. */
@RunWith(AppTestRunner.class)
public class ReminderTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private NotificationManager manager;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app's singletons outlive a test in this JVM; the reminder manager works for this test's app.
        ReminderManager.instance = new ReminderManager(app);
        // The reminder check of the app's start runs on its own thread: let it end, then start from a clean slate.
        try {
            reminderconfig.ReminderConfig.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        manager.cancelAll();
        app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private void runReminderJob() {
        Robolectric.buildService(NotificationReminderJobIntentService.class).create().get()
                .onHandleWork(new Intent(app, NotificationReminderJobIntentService.class));
    }

    private Notification waitFor(int id) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Notification notification = shadowOf(manager).getNotification(id);
            if (notification != null) return notification;
            Thread.sleep(50);
        }
        return null;
    }

    /** The feature reminders on screen (alerts that other tests' apps of this JVM may still post are left out). */
    private List<Notification> featureReminders() {
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (app.notification.reminder.Reminder reminder : new app.notification.reminder.Reminder[]{
                new app.notification.reminder.MireRiaReminder(app), new app.notification.reminder.ElviFenReminder(app),
                new app.notification.reminder.SimilarPhotosReminder(app), new app.notification.reminder.ScreenshotCleanReminder(app),
                new app.notification.reminder.NetworkTrafficReminder(app), new app.notification.reminder.RecentAppReminder(app),
                new app.notification.reminder.WifiSecurityReminder(app), new app.notification.reminder.JalriViaReminder(app),
                new app.notification.reminder.VideoCompressReminder(app)}) {
            ids.add(reminder.getNotificationId());
        }
        List<Notification> shown = new java.util.ArrayList<>();
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            if (ids.contains(posted.getId())) shown.add(posted.getNotification());
        }
        return shown;
    }

    @Test
    public void reminderJobPostsAFeatureReminderThatOpensItsFeatureAndKeepsAtMostTwo() throws Exception {
        runReminderJob();
        List<Notification> posted = featureReminders();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("optimization_reminder_important", reminder.getChannelId());
        reminder.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("jump_feature", opened.getAction());
        assertNotNull(opened.getStringExtra("to_feature"));

        // Within the interval nothing more is sent, unless "always remind" is on; then the oldest goes.
        runReminderJob();
        assertEquals(1, featureReminders().size());
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("always_notify_remind", true).commit();
        runReminderJob();
        runReminderJob();
        assertEquals(2, featureReminders().size());
    }

    @Test
    public void installAlertFollowsItsSwitch() throws InterruptedException {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        View row = clickable(settings.getWindow().getDecorView(), settings.getString(R.string.alerts_title_app_installed));

        row.performClick();
        assertTrue(app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).getBoolean("remind_app_install_enabled", false));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        Notification alert = waitFor(220906);
        assertNotNull(alert);
        manager.cancelAll();

        row.performClick();
        assertFalse(app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).getBoolean("remind_app_install_enabled", true));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertNull(waitFor(220906));
    }

    @Test
    public void lowBatteryAlertIsSentOnceWhenItsSwitchIsOn() throws InterruptedException {
        app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).edit()
                .putBoolean("remind_battery_info_enabled", true).commit();
        Intent low = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        app.sendStickyBroadcast(low);
        Notification alert = waitFor(230613);
        assertNotNull(alert);
        assertEquals(app.getString(R.string.battery_info_notification_title_draining),
                alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        manager.cancelAll();
        app.sendStickyBroadcast(low.putExtra(BatteryManager.EXTRA_LEVEL, 14));
        assertNull(waitFor(230613));
    }

    @Test
    public void removedAppWithItsApkLeftInDownloadsIsReminded() throws Exception {
        java.io.File download = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        download.mkdirs();
        java.nio.file.Files.copy(new java.io.File("target/app-res.apk").toPath(), new java.io.File(download, "cleaner.apk").toPath());
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + app.getPackageName()));
        app.sendBroadcast(removed);
        assertNull(waitFor(211109));

        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        clickable(settings.getWindow().getDecorView(), settings.getString(R.string.alerts_title_app_uninstalled)).performClick();
        app.sendBroadcast(removed);
        Notification alert = waitFor(211109);
        assertNotNull(alert);
        alert.contentIntent.send();
        assertEquals("junk_clean", shadowOf(app).getNextStartedActivity().getStringExtra("to_feature"));
        // Each app start of this JVM added a listener; let their searches end before the next test.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        manager.cancelAll();
    }

    @Test
    public void withinTheIntervalAPendingNewsItemIsReminded() throws Exception {
        app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).edit()
                .putLong("last_remind_time", System.currentTimeMillis()).commit();
        runReminderJob();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        news.NewsStore.setPendingNews(app, new common.NewsItem("Title", "Text", "http://localhost/news", null, "t1"));
        config.RemoteConfig.getInstance().setValue("IsNewsNotificationEnabled", "true");
        runReminderJob();
        config.RemoteConfig.getInstance().setValue("IsNewsNotificationEnabled", "false");
        Notification reminder = shadowOf(manager).getNotification(230531);
        reminder.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("news", opened.getStringExtra("to_feature"));
        assertEquals("http://localhost/news", opened.getBundleExtra("params").getString("news://contnet_url"));
        assertNull(news.NewsStore.getPendingNews(app));
    }

    @Test
    public void eachReminderSwitchTurnsItsReminderOnAndOff() {
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        java.util.Map<Integer, app.notification.reminder.Reminder[]> rows = new java.util.LinkedHashMap<>();
        rows.put(R.string.title_junk_clean, new app.notification.reminder.Reminder[]{new app.notification.reminder.MireRiaReminder(app)});
        rows.put(R.string.alerts_title_wifi_security_scan, new app.notification.reminder.Reminder[]{new app.notification.reminder.WifiSecurityReminder(app)});
        rows.put(R.string.alerts_title_network_traffic, new app.notification.reminder.Reminder[]{new app.notification.reminder.NetworkTrafficReminder(app)});
        rows.put(R.string.alerts_title_recent_apps, new app.notification.reminder.Reminder[]{new app.notification.reminder.RecentAppReminder(app)});
        rows.put(R.string.alerts_title_media_compress, new app.notification.reminder.Reminder[]{
                new app.notification.reminder.JalriViaReminder(app), new app.notification.reminder.VideoCompressReminder(app)});
        rows.put(R.string.alerts_title_battery, new app.notification.reminder.Reminder[]{new app.notification.reminder.BatteryInfoReminder(app, 2)});
        for (java.util.Map.Entry<Integer, app.notification.reminder.Reminder[]> row : rows.entrySet()) {
            String title = app.getString(row.getKey());
            boolean before = row.getValue()[0].isEnabled();
            clickable(settings.getWindow().getDecorView(), title).performClick();
            for (app.notification.reminder.Reminder reminder : row.getValue()) assertEquals(title, !before, reminder.isEnabled());
            clickable(settings.getWindow().getDecorView(), title).performClick();
            for (app.notification.reminder.Reminder reminder : row.getValue()) assertEquals(title, before, reminder.isEnabled());
        }
    }

    @Test
    public void dailyDiaryAlarmRemindsOfTheDiaryUnlessItsReportIsOff() throws Exception {
        Intent alarm = new Intent().setComponent(new android.content.ComponentName(app, ora.lib.appdiary.receiver.AppDiaryNotificationReceiver.class));
        diary.AppDiaryConfig.setNotificationEnabled(app, false);
        app.sendBroadcast(alarm);
        assertNull(waitFor(190307));
        diary.AppDiaryConfig.setNotificationEnabled(app, true);
        app.sendBroadcast(alarm);
        Notification reminder = waitFor(190307);
        reminder.contentIntent.send();
        assertEquals("app_diary", shadowOf(app).getNextStartedActivity().getStringExtra("to_feature"));
    }
}
