package ora.lib.main;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.AnalyticsManager;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;
import tracking.AnalyticsListener2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34.1, J34.2: the main screen sends the daily report and enqueues
 * the clean-up jobs with their fixed ids, and a second start inside the intervals does neither again. */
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

    private TreeSet<Integer> startMainAndCollectJobs() throws InterruptedException {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancelAll();
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        for (int i = 0; i < 20 && !events.contains("daily_report"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        TreeSet<Integer> ids = new TreeSet<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) ids.add(job.getId());
        return ids;
    }

    @Test
    public void mainStartSendsTheDailyReportAndEnqueuesTheCleanUpJobsOncePerInterval() throws InterruptedException {
        TreeSet<Integer> ids = startMainAndCollectJobs();
        assertTrue(events.contains("daily_report"));
        assertTrue(ids.toString(), ids.containsAll(java.util.Arrays.asList(180904, 180905, 180906, 180907, 191111)));

        events.clear();
        ids = startMainAndCollectJobs();
        assertEquals(0, events.stream().filter("daily_report"::equals).count());
        assertTrue(ids.toString(), !ids.contains(180904) && !ids.contains(191111));
    }
}
