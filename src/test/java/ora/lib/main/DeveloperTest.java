package ora.lib.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.AppUtils;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;

/** J32.1-J32.5: in developer mode the drawer's "Developer" screen opens the debug screens, sets the user random number,
 * the remote config test mode, the fake region and the app toggles; the battery and reminder debug screens set what the
 * alerts and reminders use. */
@RunWith(AppTestRunner.class)
public class DeveloperTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false)
                .putBoolean("debug_enabled", true).putLong("saved_space_sum", 5000L).commit();
    }

    private DeveloperActivity openFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = null;
        for (int i = 0; i < main.navigationView.getMenu().size(); i++) {
            MenuItem item = main.navigationView.getMenu().getItem(i);
            if ("Developer".contentEquals(item.getTitle())) intent = item.getIntent();
        }
        return Robolectric.buildActivity(DeveloperActivity.class, intent).setup().get();
    }

    private <T extends Activity> T openRow(Activity screen, String row, Class<T> type) {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens
        }
        clickable(screen.getWindow().getDecorView(), row).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(row, type.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(type, intent).setup().get();
        assertFalse(row, opened.isFinishing());
        return opened;
    }

    @Test
    public void developerRowsOpenTheDebugScreens() throws Exception {
        DeveloperActivity developer = openFromTheDrawer();
        Map<String, String> rows = new LinkedHashMap<>();
        rows.put("Misc Infos", "ora.lib.main.ui.activity.developer.MiscInfoDebugActivity");
        rows.put("License", "ora.lib.main.ui.activity.developer.LicenseDeveloperActivity");
        rows.put("Permissions", "ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity");
        rows.put("Push Notifications", "ora.lib.main.ui.activity.developer.PushDeveloperActivity");
        rows.put("Ads", "ora.lib.ads.AdsDebugActivity");
        rows.put("Antivirus", "ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity");
        rows.put("WhatsApp", "ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity");
        rows.put("App Lock", "ora.lib.applock.ui.activity.AppLockDeveloperActivity");
        rows.put("Similar Photos", "ora.lib.similarphoto.ui.activity.SimilarPhotoDeveloperActivity");
        rows.put("Junk Clean", "ora.lib.junkclean.ui.activity.MireRiaDeveloperActivity");
        rows.put("News", "ora.lib.news.ui.activity.NewsDeveloperActivity");
        for (Map.Entry<String, String> row : rows.entrySet()) {
            openRow(developer, row.getKey(), Class.forName(row.getValue()).asSubclass(Activity.class));
        }
    }

    @Test
    public void appTogglesAndClearRowsChangeWhatTheAppReads() {
        DeveloperActivity developer = openFromTheDrawer();
        View root = developer.getWindow().getDecorView();
        clickable(root, "Always Do Optimize").performClick();
        assertTrue(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("always_optimize_enabled", false));
        clickable(root, "Clear Cleaned Size Sum").performClick();
        assertEquals(0L, app.getSharedPreferences("main", Context.MODE_PRIVATE).getLong("saved_space_sum", -1L));
    }

    @Test
    public void userRandomNumberPickerStoresTheNumberTheRowShows() {
        DeveloperActivity developer = openFromTheDrawer();
        clickable(developer.getWindow().getDecorView(), "User Random Number").performClick();
        AlertDialog dialog = shownDialog(developer, "UserRandomNumberDialogFragment");
        ((NumberPicker) find(dialog.getWindow().getDecorView(), NumberPicker.class)).setValue(42);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(42, app.getSharedPreferences("main", Context.MODE_PRIVATE).getInt("user_random_number", -1));
        assertTrue(clickable(developer.getWindow().getDecorView(), "42") != null);
    }

    @Test
    public void remoteConfigTestSwitchIsStoredAndTheAppRestarts() {
        DeveloperActivity developer = openFromTheDrawer();
        clickable(developer.getWindow().getDecorView(), "Enable Remote Config Test").performClick();
        assertTrue(app.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE).getBoolean("test_enabled", false));
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void fakeRegionNeedsACodeAndThenIsTheRegionTheAppReports() {
        DeveloperActivity developer = openFromTheDrawer();
        clickable(developer.getWindow().getDecorView(), "Use Fake Region").performClick();
        AlertDialog dialog = shownDialog(developer, "UseFakeRegionDialogFragment");
        DeveloperActivity.FakeRegionDialog fragment = (DeveloperActivity.FakeRegionDialog)
                developer.getSupportFragmentManager().findFragmentByTag("UseFakeRegionDialogFragment");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(null, app.getSharedPreferences("main", Context.MODE_PRIVATE).getString("fake_region", null));
        fragment.countryCodeInput.setText("   ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(null, app.getSharedPreferences("main", Context.MODE_PRIVATE).getString("fake_region", null));
        fragment.countryCodeInput.setText(" de ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("DE", AppUtils.getRegion(app));
        assertTrue(clickable(developer.getWindow().getDecorView(), "DE") != null);
    }

    private static AlertDialog shownDialog(DeveloperActivity developer, String tag) {
        developer.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (AlertDialog) ((DialogFragment) developer.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void batteryAndReminderDebugScreensSetTheAlertLevelAndAlwaysRemind() {
        DeveloperActivity developer = openFromTheDrawer();
        BatteryDeveloperActivity battery = openRow(developer, "Battery", BatteryDeveloperActivity.class);
        clickable(battery.getWindow().getDecorView(), "Low Battery Alert Percent").performClick();
        battery.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment dialog = (DialogFragment) battery.getSupportFragmentManager().getFragments().get(0);
        NumberPicker picker = (NumberPicker) find(dialog.getDialog().getWindow().getDecorView(), NumberPicker.class);
        picker.setValue(30);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(30, delegate.ReminderDelegate.getLowBatteryPercent(app));

        NotificationReminderDeveloperActivity reminder = openRow(developer, "Notification Reminder", NotificationReminderDeveloperActivity.class);
        clickable(reminder.getWindow().getDecorView(), "Always Remind").performClick();
        assertTrue(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("always_notify_remind", false));
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
