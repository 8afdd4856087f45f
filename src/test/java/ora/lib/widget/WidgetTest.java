package ora.lib.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import ora.lib.widget.provider.EstimatedBatteryWidgetProvider;
import ora.lib.widget.provider.StorageUsageWidgetProvider;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;

/** J27.1-J27.3: the widgets screen adds a widget; the battery and storage widgets show their values, refresh on
 * the minute tick and open their feature. */
@RunWith(AppTestRunner.class)
public class WidgetTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 250, 250);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    private WidgetFunctionActivity openFromMainTitleBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips
        }
        View decor = main.getWindow().getDecorView();
        clickable(decor, main.getString(R.string.title_widget)).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetFunctionActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<WidgetFunctionActivity> controller =
                Robolectric.buildActivity(WidgetFunctionActivity.class, intent).create();
        assertFalse(controller.get().isFinishing());
        return controller.start().resume().visible().get();
    }

    @Test
    public void widgetScreenPinsTheBatteryWidgetAndConfirmsWhenPlaced() {
        widgets.setRequestPinAppWidgetSupported(true);
        WidgetFunctionActivity activity = openFromMainTitleBar();
        activity.findViewById(R.id.btn_add_battery_info_widget).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The launcher places the widget: the provider gets APPWIDGET_ENABLED.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
                .setComponent(new ComponentName(app, BatteryInfoWidgetProvider.class)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.toast_added_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPinSupportTheManualGuideOpens() {
        widgets.setRequestPinAppWidgetSupported(false);
        WidgetFunctionActivity activity = openFromMainTitleBar();
        activity.findViewById(R.id.btn_add_clean_widget).performClick();
        assertEquals(WidgetManualGuideActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageWidgetShowsUsedAndTotalAndOpensJunkClean() {
        int id = widgets.createWidget(StorageUsageWidgetProvider.class, R.layout.keep_widget_storage_usage);
        View view = widgets.getViewFor(id);
        assertEquals("3.1M/4.1 M", ((TextView) view.findViewById(R.id.tv_storage_usage)).getText().toString());
        view.findViewById(R.id.btn_clean).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("junk_clean", intent.getStringExtra("to_feature"));
    }

    @Test
    public void batteryWidgetShowsTheLevelRefreshesEveryMinuteAndOpensBatteryInfo() throws InterruptedException {
        // The minute tick is registered by the app's start delegates, made once per JVM with the first test's app:
        // the widget is placed on that app's widget manager.
        Application running = (Application) ora.lib.application.ApplicationDelegateManager.instance.application;
        widgets = shadowOf(AppWidgetManager.getInstance(running));
        int id = widgets.createWidget(BatteryInfoWidgetProvider.class, R.layout.keep_widget_battery_info);
        TextView label = waitForText(id, R.id.tv_battery_label, app.getString(R.string.keep_text_tip_not_charging));
        assertEquals(app.getString(R.string.keep_text_tip_not_charging), label.getText().toString());
        running.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 41).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        running.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        label = waitForText(id, R.id.tv_battery_label, app.getString(R.string.keep_text_tip_charging));
        assertEquals(app.getString(R.string.keep_text_tip_charging), label.getText().toString());
        widgets.getViewFor(id).findViewById(R.id.v_root).performClick();
        Intent intent = shadowOf(running).getNextStartedActivity();
        while (intent != null && !LandingActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(running).getNextStartedActivity();
        }
        assertEquals("battery_info", intent.getStringExtra("to_feature"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void estimatedBatteryWidgetArcIsOrangeBetweenAQuarterAndThreeQuarters() throws InterruptedException {
        int id = widgets.createWidget(EstimatedBatteryWidgetProvider.class, R.layout.keep_estimated_battery_widget);
        waitForText(id, R.id.tv_battery_label, app.getString(R.string.keep_text_tip_not_charging));
        // The arc's picture comes with a later update than the label.
        start.MediaTests.waitFor(() -> ((android.widget.ImageView) widgets.getViewFor(id).findViewById(R.id.iv_battery_percent)).getDrawable() != null);
        android.widget.ImageView arc = widgets.getViewFor(id).findViewById(R.id.iv_battery_percent);
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) arc.getDrawable()).getBitmap();
        // The arc starts at the top centre; the bitmap keeps 4 bits a channel.
        assertEquals(Integer.toHexString(app.getColor(R.color.widget_percent_orange) & 0xF0F0F0F0),
                Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, 1) & 0xF0F0F0F0));
    }

    private TextView waitForText(int id, int viewId, String text) throws InterruptedException {
        TextView view = null;
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view = widgets.getViewFor(id).findViewById(viewId);
            if (view != null && text.contentEquals(view.getText())) break;
            Thread.sleep(100);
        }
        return view;
    }
}
