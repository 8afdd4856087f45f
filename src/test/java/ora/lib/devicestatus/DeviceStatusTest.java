package ora.lib.devicestatus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import app.core.FeatureRouter;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.devicestatus.ui.view.InfoCard;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.torch.ui.activity.TorchActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.idleUntil;
import static start.MediaTests.launch;
import static start.MediaTests.openFromRouter;

/** J16.1-J16.3 and J25.1: device info, its Clean and Check buttons, the screen check and the torch. */
@RunWith(AppTestRunner.class)
public class DeviceStatusTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the torch as the More tab does, through its router key; the controller takes it through leaving. */
    private ActivityController<TorchActivity> openTorch() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(FeatureRouter.routeFeature(from, "torch", null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TorchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TorchActivity.class, intent).setup();
    }

    private static String row(InfoCard card, String title) {
        for (int i = 1; i < card.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) card.getChildAt(i);
            if (title.contentEquals(((TextView) row.getChildAt(0)).getText())) {
                return String.valueOf(((TextView) row.getChildAt(1)).getText());
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void deviceInfoShowsStorageScreenBatterySensorsAndCpu() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000L * 1024 * 1024;
        memory.availMem = 1000L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, -50)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));

        DeviceStatusActivity activity = openFromRouter("device_status", DeviceStatusActivity.class);
        String used = common.SizeUtils.formatSize(750L * 4096);
        String total = common.SizeUtils.formatSize(1000L * 4096);
        InfoCard storage = activity.findViewById(R.id.ic_storage);
        assertEquals(used + " / " + total, row(storage, activity.getString(R.string.text_rom_space)));
        InfoCard sensorCard = activity.findViewById(R.id.ic_sensors);
        assertEquals("Supported", row(sensorCard, activity.getString(R.string.text_accelerometer_sensor)));
        assertEquals("Supported", row(sensorCard, activity.getString(R.string.text_light_sensor)));
        assertEquals("Supported", row(sensorCard, activity.getString(R.string.text_distance_sensor)));
        assertEquals("Not supported", row(sensorCard, activity.getString(R.string.text_gyroscope_sensor)));
        InfoCard screen = activity.findViewById(R.id.ic_screen);
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        assertEquals(metrics.densityDpi + " DPI", row(screen, activity.getString(R.string.text_screen_density)));

        InfoCard cpu = activity.findViewById(R.id.ic_cpu);
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()),
                row(cpu, activity.getString(R.string.text_cpu_cores)));
        // The model comes from /proc/cpuinfo, whose fields differ by host; the frequency shows "Unknown" without cpufreq.
        assertFalse(row(cpu, activity.getString(R.string.text_cpu_model)).isEmpty());
        String frequency = row(cpu, activity.getString(R.string.text_cpu_frequency));
        assertTrue(frequency, new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").exists()
                ? frequency.endsWith(" MHz") : frequency.equals("Unknown"));

        // The refresh timer fills the battery rows and the RAM and storage bars.
        InfoCard battery = activity.findViewById(R.id.ic_battery);
        TextView ram = activity.findViewById(R.id.tv_ram_info);
        idleUntil(() -> ram.getText().length() > 0);
        assertEquals("RAM: " + common.SizeUtils.formatSize(3000L * 1024 * 1024) + " / "
                + common.SizeUtils.formatSize(4000L * 1024 * 1024), ram.getText().toString());
        assertEquals("Storage: " + used + " / " + total,
                ((TextView) activity.findViewById(R.id.tv_storage_info)).getText().toString());
        assertEquals("4.1 V", row(battery, activity.getString(R.string.text_voltage)));
        // -50 tenths is -5 ℃, shown in the US locale's Fahrenheit.
        assertEquals("23.0 ℉", row(battery, activity.getString(R.string.temperature)));
        assertEquals("Charging", row(battery, activity.getString(R.string.text_charging_status)));
        assertEquals("Li-ion", row(battery, activity.getString(R.string.text_battery_technology)));
    }

    @Test
    public void storageCardCleanOpensJunkClean() {
        DeviceStatusActivity activity = openFromRouter("device_status", DeviceStatusActivity.class);
        ((InfoCard) activity.findViewById(R.id.ic_storage)).actionTextView.performClick();
        assertEquals(PrepareScanJunkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_storage_info).performClick();
        assertEquals(PrepareScanJunkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenCheckShowsTheChosenColourFullScreen() {
        DeviceStatusActivity status = openFromRouter("device_status", DeviceStatusActivity.class);
        ((InfoCard) status.findViewById(R.id.ic_screen)).actionTextView.performClick();
        Intent toCheck = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenCheckActivity.class.getName(), toCheck.getComponent().getClassName());
        ScreenCheckActivity check = launch(ScreenCheckActivity.class, toCheck);
        View background = check.findViewById(R.id.v_background);
        assertEquals(check.getColor(R.color.red), ((ColorDrawable) background.getBackground()).getColor());

        // The title bar's palette button opens the palette; a swatch paints the screen and closes it.
        clickable(check.findViewById(R.id.title_bar), check.getString(R.string.title_bad_point_detection)).performClick();
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(check.paletteVisible);
        ViewGroup palette = check.findViewById(R.id.v_palette);
        palette.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(check.getColor(R.color.green), ((ColorDrawable) background.getBackground()).getColor());
        assertFalse(check.paletteVisible);

        // A tap on the colour hides the title and goes full screen; another brings them back.
        check.findViewById(R.id.v_mask).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(check.mainVisible);
        assertTrue((check.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        check.findViewById(R.id.v_mask).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(check.mainVisible);
        assertTrue((check.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
    }

    @Test
    public void torchIsOnAtOpenTogglesAndIsOffOnLeavingAndTheToolbarFollows() {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("1", front);
        shadowOf(cameras).addCamera("0", back);
        Robolectric.buildService(ToolbarService.class).create();

        ActivityController<TorchActivity> torch = openTorch();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Turning the phone recreates the screen from its saved state; the torch stays lit.
        Bundle state = new Bundle();
        torch.pause().stop().saveInstanceState(state).destroy();
        torch = Robolectric.buildActivity(TorchActivity.class, torch.getIntent()).setup(state);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(ToolbarService.isFlashlightOn);
        torch.get().torchView.buttonImage.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(ToolbarService.isFlashlightOn);
        torch.get().torchView.buttonImage.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        torch.pause().stop().destroy();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(ToolbarService.isFlashlightOn);
    }

    @Test
    public void torchWithoutABackFlashStaysOff() {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(cameras).addCamera("1", front);

        TorchActivity torch = openFromRouter("torch", TorchActivity.class);
        torch.torchView.buttonImage.performClick();
        assertEquals(null, torch.flashlight.cameraId);
        assertFalse(torch.flashlight.torchOn);
    }

    @Test
    public void backWithThePaletteOpenClosesOnlyThePalette() {
        ScreenCheckActivity check = launch(ScreenCheckActivity.class, new Intent(app, ScreenCheckActivity.class));
        clickable(check.findViewById(R.id.title_bar), check.getString(R.string.title_bad_point_detection)).performClick();
        check.onBackPressed();
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(check.paletteVisible);
        assertFalse(check.isFinishing());
        check.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(check.isFinishing());
    }
}
