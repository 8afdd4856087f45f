package ora.lib.notificationclean;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ora.lib.main.service.AppNotificationListenerService;
import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;
import telsara.TelsaRaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.idleUntil;
import static start.MediaTests.launch;

/** J14.1-J14.5: notification clean's intro and enable flow, capturing junk notifications, Clean all, per-app rules, the config sync. */
@RunWith(AppTestRunner.class)
public class NotificationCleanTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws ReflectiveOperationException {
        ShadowChoreographer.setPaused(true);
        // The manager keeps the application it was first made with; each test has its own.
        TelsaRaManager.instance = null;
        database.NotificationCleanDbHelper.instance = null;
        // The support library keeps each job service's queue with the scheduler of the first application.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        // No app has notification access on a new install (the support library keeps the last list it read).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void grantNotificationAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + AppNotificationListenerService.class.getName());
    }

    private java.util.List<String> captured() {
        java.util.List<String> titles = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = TelsaRaManager.getInstance(app).queryJunkNotifications()) {
            int title = cursor.getColumnIndex("title");
            while (cursor.moveToNext()) titles.add(cursor.getString(title));
        }
        return titles;
    }

    private static android.content.pm.ResolveInfo launcherApp(String packageName) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.activityInfo.applicationInfo.nonLocalizedLabel = packageName.substring(4);
        return info;
    }

    private void installLauncherApps(String... packageNames) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String packageName : packageNames) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, launcherApp(packageName));
        }
    }

    private static StatusBarNotification posted(String packageName, int id, String title, boolean ongoing) {
        Notification notification = new Notification.Builder(ApplicationProvider.getApplicationContext(), "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText("text of " + title)
                .setOngoing(ongoing).build();
        return new StatusBarNotification(packageName, packageName, id, null, 10000 + id, 0, 0, notification,
                android.os.Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void moreTabOpensTheIntroFirstThenEnableAsksForNotificationAccessAndTurnsCleanOn() throws InterruptedException {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        phone.master.ui.activity.MainActivity home = Robolectric.buildActivity(phone.master.ui.activity.MainActivity.class, new Intent()).setup().get();
        idle(2000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips started at launch are not part of this job
        }
        clickable(home.getWindow().getDecorView(), home.getString(R.string.title_notification_clean)).performClick();
        idle(1000);
        TelsaRaMainActivity first = launch(TelsaRaMainActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(first.isFinishing());
        Intent toGuide = shadowOf(app).getNextStartedActivity();
        assertEquals(TelsaRaGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        TelsaRaGuideActivity guide = launch(TelsaRaGuideActivity.class, toGuide);
        guide.findViewById(R.id.btn_open_clean).performClick();
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(TelsaRaMainActivity.class.getName(), toMain.getComponent().getClassName());

        TelsaRaMainActivity main = launch(TelsaRaMainActivity.class, toMain);
        // The list loads on a worker thread; the enable prompt shows when it comes back.
        idleUntil(() -> main.enableView.getVisibility() == View.VISIBLE);
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.enableView.getVisibility());
        main.findViewById(R.id.btn_enable).performClick();
        // The system's notification access screen opens, with the overlay guide over it.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = null;
        boolean guideShown = false;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
                next != null; next = shadowOf(main).getNextStartedActivityForResult()) {
            if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(next.intent.getAction())) settings = next;
            if (next.intent.getComponent() != null
                    && PermissionEnableGuideActivity.class.getName().equals(next.intent.getComponent().getClassName())) guideShown = true;
        }
        assertEquals(101, settings.requestCode);
        assertTrue(guideShown);
        grantNotificationAccess();
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idleUntil(() -> TelsaRaManager.getInstance(app).isTelsaRaEnabled());
        idleUntil(() -> main.enableView.getVisibility() == View.GONE);
        assertTrue(TelsaRaManager.getInstance(app).isTelsaRaEnabled());
        assertEquals(View.GONE, main.enableView.getVisibility());
    }

    @Test
    public void listenerCleansNotificationsOfAppsSetToBeCleanedAndKeepsThem() {
        TelsaRaManager.getInstance(app).enableTelsaRa();
        TelsaRaManager.getInstance(app).setPackageCleanEnabled("com.keep.app", false);
        AppNotificationListenerService service = Robolectric.buildService(AppNotificationListenerService.class).create().get();
        StatusBarNotification[] posted = {posted("com.chat.app", 1, "New message", false),
                posted("com.keep.app", 2, "Bank code", false), posted("com.music.app", 3, "Now playing", true)};
        for (StatusBarNotification notification : posted) {
            shadowOf(service).addActiveNotification(notification);
            service.onNotificationPosted(notification);
        }
        assertEquals(java.util.Collections.singletonList("New message"), captured());
        // The cleaned one left the status bar; the others stay.
        java.util.Set<String> left = new java.util.HashSet<>();
        for (StatusBarNotification active : service.getActiveNotifications()) left.add(active.getPackageName());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("com.keep.app", "com.music.app")), left);

        // Switched off, nothing is cleaned.
        app.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).edit().putBoolean("notification_clean_enabled", false).commit();
        service.onNotificationPosted(posted("com.chat.app", 4, "Second message", false));
        assertEquals(1, captured().size());
    }

    @Test
    public void cleanAllEmptiesTheCapturedListAndShowsTheResult() throws InterruptedException {
        grantNotificationAccess();
        TelsaRaManager.getInstance(app).enableTelsaRa();
        app.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).edit().putBoolean("notification_clean_show_guide", true).commit();
        AppNotificationListenerService service = Robolectric.buildService(AppNotificationListenerService.class).create().get();
        service.onNotificationPosted(posted("com.chat.app", 1, "New message", false));
        service.onNotificationPosted(posted("com.shop.app", 2, "Sale", false));

        TelsaRaMainActivity main = launch(TelsaRaMainActivity.class, new Intent(app, TelsaRaMainActivity.class));
        idleUntil(() -> main.cleanAllButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.cleanAllButton.getVisibility());
        main.cleanAllButton.performClick();
        idleUntil(() -> main.cleanResultLayout.getVisibility() == View.VISIBLE);
        assertTrue(captured().isEmpty());
        assertEquals(View.VISIBLE, main.cleanResultLayout.getVisibility());
    }

    @Test
    public void settingsListAppsWithSwitchesThatSetTheirRuleAndTheMasterSwitch() throws InterruptedException {
        TelsaRaManager.getInstance(app).enableTelsaRa();
        installLauncherApps("com.chat.app", "com.shop.app");
        ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity settings =
                Robolectric.buildActivity(ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity.class).setup().get();
        idleUntil(() -> settings.adapter.getItemCount() >= 2);
        assertEquals(2, settings.adapter.getItemCount());
        idle(500);
        View decor = settings.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        View chatRow = null;
        for (int i = 0; i < settings.recyclerView.getChildCount(); i++) {
            View row = settings.recyclerView.getChildAt(i);
            if ("chat.app".contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_app_name)).getText())) chatRow = row;
        }
        ((android.widget.CompoundButton) chatRow.findViewById(R.id.sw_enable)).setChecked(false);
        assertFalse(TelsaRaManager.getInstance(app).isPackageCleanEnabled("com.chat.app"));
        assertTrue(TelsaRaManager.getInstance(app).isPackageCleanEnabled("com.shop.app"));

        // The title bar's search narrows the list to matching names.
        java.util.ArrayList<View> search = new java.util.ArrayList<>();
        decor.findViewsWithText(search, settings.getString(R.string.search), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        search.get(0).performClick();
        settings.titleBar.setSearchText("shop");
        idle(500);
        assertEquals(1, settings.adapter.getItemCount());

        ((android.widget.CompoundButton) settings.findViewById(R.id.sw_enable)).setChecked(false);
        assertFalse(TelsaRaManager.getInstance(app).isTelsaRaEnabled());
    }

    @Test
    public void configSyncAddsLauncherAppsAndDropsRemovedOnes() throws InterruptedException {
        installLauncherApps("com.chat.app", "com.shop.app");
        TelsaRaManager.getInstance(app).addPackageConfig("com.removed.app");
        TelsaRaManager.getInstance(app).setPackageCleanEnabled("com.shop.app", false);

        // The main screen's presenter queues the job on its first start.
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        Robolectric.buildActivity(phone.master.ui.activity.MainActivity.class, new Intent()).setup();
        android.app.job.JobScheduler scheduler = app.getSystemService(android.app.job.JobScheduler.class);
        idleUntil(() -> scheduler.getPendingJob(180906) != null);
        assertTrue(scheduler.getPendingJob(180906) != null);
        Robolectric.buildService(ora.lib.notificationclean.service.SyncNCConfigJobIntentService.class).create().get()
                .onHandleWork(new Intent());

        java.util.Map<String, Integer> rules = new java.util.TreeMap<>();
        try (android.database.Cursor cursor = TelsaRaManager.getInstance(app).queryPackageConfigs()) {
            while (cursor.moveToNext()) {
                rules.put(cursor.getString(cursor.getColumnIndex("package_name")), cursor.getInt(cursor.getColumnIndex("enabled")));
            }
        }
        rules.remove(app.getPackageName());
        java.util.Map<String, Integer> expected = new java.util.TreeMap<>();
        expected.put("com.chat.app", 1);
        expected.put("com.shop.app", 0);
        assertEquals(expected, rules);
    }
}
