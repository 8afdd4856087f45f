package ora.lib.battery;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J24.1, J24.2: the Battery tab opens battery info, which shows the values of the last battery broadcast and charts the
 * sampled current; its button opens recent apps. */
@RunWith(AppTestRunner.class)
public class BatteryInfoTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        // The sampler reads the BatteryManager of the battery info manager (made once per JVM, with the first test's app).
        shadowOf(battery.BatteryInfoManager.getInstance(app).batteryManager)
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 850000);
    }

    private BatteryInfoMainActivity openFromBatteryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips
        }
        phone.master.ui.view.BatteryPrimaryView primary = main.findViewById(R.id.v_battery_primary);
        primary.primaryButton.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryInfoMainActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<BatteryInfoMainActivity> controller =
                Robolectric.buildActivity(BatteryInfoMainActivity.class, intent).create();
        assertFalse(controller.get().isFinishing());
        return controller.start().resume().visible().get();
    }

    @Test
    public void batteryInfoShowsTheBroadcastValuesAndTheSampledCurrent() throws InterruptedException {
        BatteryInfoMainActivity activity = openFromBatteryTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("57%", activity.percentTextView.getText().toString());
        assertEquals("USB", activity.estimateView.powerSourceView.getText().toString());
        android.widget.TextView current = activity.currentChartView.leftValueView;
        // The app samples once a second on a Timer; the test runs the same sample task itself, so the
        // check doesn't hang on the timer threads other tests' app starts in this JVM left behind.
        battery.BatteryInfoSampleTask sample = new battery.BatteryInfoSampleTask(battery.BatteryInfoManager.getInstance(app));
        for (int i = 0; i < 30 && !"850".contentEquals(current.getText()); i++) {
            sample.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("850", current.getText().toString());
        // The current chart draws the recorded samples, the latest last.
        java.util.List<com.github.mikephil.charting.data.Entry> points =
                activity.currentChartView.chartContainer.lineChart.getLineData().dataSets.get(0).entries;
        assertEquals(850f, points.get(points.size() - 1).getY(), 0.5f);
        String grid = texts(activity.infoGridView);
        assertEquals(true, grid.contains(activity.getString(R.string.overheat)));
        assertEquals(true, grid.contains("Li-poly"));
        assertEquals(true, grid.contains("4.10 V"));
        // Unplugged: the screen turns to "not charging" while it stays open.
        battery.BatteryInfoManager.getInstance(app).context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        String notCharging = activity.getString(R.string.text_tip_not_charging);
        start.MediaTests.idleUntil(() -> notCharging.contentEquals(activity.estimateView.detailsView.getText()));
        assertEquals(notCharging, activity.estimateView.detailsView.getText().toString());
    }

    @Test
    public void recentAppsButtonOpensRecentApps() {
        BatteryInfoMainActivity activity = openFromBatteryTab();
        activity.findViewById(R.id.btn_recent_apps).performClick();
        assertEquals(RecentAppMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "|";
        StringBuilder builder = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }
}
