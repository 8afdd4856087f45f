package ora.lib.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.AnalyticsManager;
import ora.lib.main.service.MainHelperService;
import ora.lib.main.service.MainService;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;
import tracking.AnalyticsListener2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34.1, J34.2: the main screen sends the daily report and enqueues
 * the clean-up jobs, and a second start inside the intervals does neither again; the app's start keeps MainService
 * running, and its helper puts it in the foreground. */
@RunWith(AppTestRunner.class)
public class BackgroundJobsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        AnalyticsManager.getInstance().eventHandlers.add(new AnalyticsListener2() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void sendEvent(String eventName, Map<String, Object> params) {
                events.add(eventName);
            }

            @Override
            public void updateProperties(List<Pair<String, String>> properties) {
            }
        });
    }

    /** The times the clean-up jobs were last enqueued (JobIntentService keeps the JobScheduler it first met, of
     * another test's app in this JVM, so the enqueue is read from the times the presenter stores with it). */
    private java.util.List<Long> startMainAndReadJobTimes() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        for (int i = 0; i < 20 && !events.contains("daily_report"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return java.util.Arrays.asList(
                app.getSharedPreferences("main", Context.MODE_PRIVATE).getLong("last_clean_package_to_name_db_time", -1),
                app.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getLong("last_clean_locked_app_db_time", -1),
                app.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).getLong("last_sync_nc_config_time", -1),
                app.getSharedPreferences("similar_photo", Context.MODE_PRIVATE).getLong("last_clean_recycled_photo_bin_time", -1),
                app.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE).getLong("last_clean_recycled_files_time", -1),
                app.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE).getLong("last_clean_recycled_screenshots_time", -1));
    }

    @Test
    public void mainStartSendsTheDailyReportAndEnqueuesTheCleanUpJobsOncePerInterval() throws InterruptedException {
        long before = System.currentTimeMillis();
        java.util.List<Long> times = startMainAndReadJobTimes();
        assertTrue(events.contains("daily_report"));
        for (long time : times) assertTrue(times.toString(), time >= before);

        events.clear();
        Thread.sleep(5);
        assertEquals(times, startMainAndReadJobTimes());
        assertEquals(0, events.stream().filter("daily_report"::equals).count());
    }

    @Test
    public void appStartStartsTheStickyMainService() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !MainService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        ServiceController<MainService> service = Robolectric.buildService(MainService.class, started).create();
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(started, 0, 1));
        assertSame(service.get(), MainService.instance);
        // The foreground helper is for API 24 and below only.
        assertNull(shadowOf(service.get()).getNextStartedService());
        service.destroy();
        assertNull(MainService.instance);
    }

    @Test
    public void helperPutsTheRunningMainServiceInTheForegroundAndStops() {
        MainHelperService alone = Robolectric.buildService(MainHelperService.class).create().get();
        assertEquals(android.app.Service.START_NOT_STICKY, alone.onStartCommand(new Intent(), 0, 1));
        assertFalse(shadowOf(alone).isStoppedBySelf());

        MainService main = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
        MainHelperService helper = Robolectric.buildService(MainHelperService.class).create().get();
        helper.onStartCommand(new Intent(), 0, 1);
        assertEquals(180710, shadowOf(main).getLastForegroundNotificationId());
        assertTrue(shadowOf(helper).isForegroundStopped());
        assertTrue(shadowOf(helper).isStoppedBySelf());
    }
}
