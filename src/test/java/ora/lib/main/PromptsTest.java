package ora.lib.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appconfig.AppConfig;
import com.welvelix.common.appupdate.UpdateDialogActivity;
import config.RemoteConfig;
import main.ui.MainActivity2;
import ora.lib.application.ApplicationDelegateManager;
import ora.lib.common.ui.activity.RateStartsActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.nextStarted;

/** J30.12, J30.13, J30.15-J30.17: the prompts of the main screen (update, shortcut, notification permission,
 * battery optimisation) and the drawer's star rating. */
@RunWith(AppTestRunner.class)
public class PromptsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        RemoteConfig.getInstance().setValue("LatestVersionInfo", "");
        // The app's delegates are made once per JVM and keep the first test's app; the update check asks this one.
        new app.ads.init.AppSetupInitializer().onAppCreate(app);
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return main;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void newerVersionOffersTheUpdateWhichOpensTheStoreAndSkipIsRemembered() {
        RemoteConfig.getInstance().setValue("LatestVersionInfo", "{\"versionCode\":5,\"versionName\":\"1.5\",\"checkFrequency\":\"Launch\"}");
        startMain();
        Intent intent = nextStarted(UpdateDialogActivity.class);
        assertTrue(intent != null);
        UpdateDialogActivity update = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
        View root = dialog(update, "UpdateDialogFragment").getDialog().getWindow().getDecorView();
        root.findViewById(R.id.btn_positive).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains(app.getPackageName()));

        root.findViewById(R.id.btn_skip).performClick();
        startMain();
        assertNull(nextStarted(UpdateDialogActivity.class));
    }

    @Test
    public void aDailyCheckedNewerVersionIsOfferedOnTheFirstLaunch() {
        RemoteConfig.getInstance().setValue("LatestVersionInfo", "{\"versionCode\":5,\"versionName\":\"1.5\",\"checkFrequency\":\"Daily\"}");
        startMain();
        assertTrue(nextStarted(UpdateDialogActivity.class) != null);
    }

    @Test
    public void aPublishedVersionNewerThanTheInstalledOneGivesTheObsoleteVersionTip() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("should_suggest_add_app_shortcut", false).commit();
        // The update to 1.5 was offered and skipped.
        app.getSharedPreferences("app_update", Context.MODE_PRIVATE).edit().putLong("SkippedLatestVersionCode", 5).commit();
        RemoteConfig.getInstance().setValue("LatestVersionInfo", "{\"versionCode\":5,\"versionName\":\"1.5\"}");
        ApplicationDelegateManager started = ApplicationDelegateManager.instance;
        // The app starts again (MainApplication.attachBaseContext), the published version now known.
        ApplicationDelegateManager.instance = new ApplicationDelegateManager(app, new AppConfig(Boolean.FALSE, null));
        try {
            MainActivity2.SuggestObsoleteVersionDialogFragment tip = (MainActivity2.SuggestObsoleteVersionDialogFragment)
                    dialog(startMain(), "SuggestObsoleteVersionDialogFragment");
            assertEquals("1.5", tip.versionName);
        } finally {
            ApplicationDelegateManager.instance = started;
        }
    }

    @Test
    public void firstLaunchPinsTheMainShortcut() {
        startMain();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        Intent launch = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals(ora.lib.main.ui.activity.LandingActivity.class.getName(), launch.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_shortcut_added), ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("should_suggest_add_app_shortcut", true));
    }

    @Test
    public void withNotificationsOffTheTipAsksForThePermission() {
        shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = startMain();
        DialogFragment tip = dialog(main, "SuggestPostNotificationDialogFragment");
        tip.getDialog().getWindow().getDecorView().findViewById(R.id.btn_try).performClick();
        assertEquals(258, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void batteryOptimisationTipAsksTheSystem() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("should_suggest_add_app_shortcut", false).putInt("has_shown_add_widget_dialog_times", 3)
                .putBoolean("has_shown_enable_prompt_for_applock", true).commit();
        app.getSharedPreferences("notification_clean", Context.MODE_PRIVATE).edit()
                .putBoolean("should_auto_guide_notification_clean", false).commit();
        MainActivity main = startMain();
        DialogFragment tip = dialog(main, "SuggestIgnoreBatteryOptimizationDialogFragment");
        tip.getDialog().getWindow().getDecorView().findViewById(R.id.btn_enable).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(257, request.requestCode);
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
    }

    @Test
    public void fiveStarsOpenTheStoreAndTheRatingIsNotAskedAgain() {
        MainActivity main = startMain();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips
        }
        main.navigationView.getMenu().performIdentifierAction(R.id.item_like, 0);
        RateStartsActivity rate = Robolectric.buildActivity(RateStartsActivity.class, nextStarted(RateStartsActivity.class)).setup().get();
        View root = dialog(rate, "ActivityRateStarsDialogFragment").getDialog().getWindow().getDecorView();
        root.findViewById(R.id.iv_star_5).performClick();
        root.findViewById(R.id.btn_primary).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=" + app.getPackageName()));
        assertTrue(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("rate_never_show", false));
    }
}
