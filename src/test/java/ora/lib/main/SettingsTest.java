package ora.lib.main;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

import app.notification.AppPrefs;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.ChooseLanguageActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;
import util.IoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.find;

/** J30.1-J30.11: the drawer's settings and about screens: temperature unit, sub-settings, language, privacy and
 * its policy page, version, and the hidden developer-mode dialog that adds "Developer" to the drawer. */
@RunWith(AppTestRunner.class)
public class SettingsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        appLocale = utils.SystemProperties.locale;
    }

    private java.util.Locale appLocale;

    @org.junit.After
    public void tearDown() {
        // The app's language is process-wide: later tests get the one they started with.
        utils.SystemProperties.locale = appLocale;
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips
        }
        return main;
    }

    private <T extends FragmentActivity> T follow(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        assertFalse(controller.get().isFinishing());
        return controller.start().postCreate(null).resume().visible().get();
    }

    private SettingsActivity openSettingsFromTheDrawer() {
        MainActivity main = startMain();
        main.navigationView.getMenu().performIdentifierAction(R.id.item_settings, 0);
        return follow(SettingsActivity.class);
    }

    private static AlertDialog dialog(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void temperatureUnitDialogStoresTheUnitAndTheRowShowsIt() {
        SettingsActivity settings = openSettingsFromTheDrawer();
        clickable(settings.getWindow().getDecorView(), settings.getString(R.string.item_text_temperature_unit)).performClick();
        ListView list = dialog(settings, "TemperatureUnitDialog").findViewById(R.id.lv_list);
        list.performItemClick(null, 1, 1);
        assertEquals(2, IoUtils.getTemperatureUnit(app));
        assertTrue(clickable(settings.getWindow().getDecorView(), "\u2109") != null);
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingsActivity settings = openSettingsFromTheDrawer();
        View root = settings.getWindow().getDecorView();
        clickable(root, settings.getString(R.string.title_notification_setting)).performClick();
        assertEquals(NotificationSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clickable(root, settings.getString(R.string.title_antivirus_settings)).performClick();
        assertEquals(ora.lib.antivirus.ui.activity.AntivirusSettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clickable(root, settings.getString(R.string.about)).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languagePickStoresTheLanguageAndTheSettingsRowShowsIt() {
        SettingsActivity settings = openSettingsFromTheDrawer();
        clickable(settings.getWindow().getDecorView(), settings.getString(R.string.change_language)).performClick();
        ChooseLanguageActivity choose = follow(ChooseLanguageActivity.class);
        String german = AppPrefs.getLanguageName(app, "de");
        clickable(choose.getWindow().getDecorView(), german).performClick();
        assertEquals("de", app.getSharedPreferences("main", Context.MODE_PRIVATE).getString("language", null));
        assertEquals("de", utils.SystemProperties.locale.getLanguage());
        assertTrue(settings.pendingRecreate);
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(clickable(again.getWindow().getDecorView(), german) != null);
    }

    @Test
    public void privacyScreenStoresTheDataChoiceAndOpensThePolicyWithLocaleAndVersion() {
        SettingsActivity settings = openSettingsFromTheDrawer();
        clickable(settings.getWindow().getDecorView(), settings.getString(R.string.privacy_policy)).performClick();
        PrivacyActivity privacy = follow(PrivacyActivity.class);
        boolean allowed = app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("is_collect_user_data_allowed", true);
        clickable(privacy.getWindow().getDecorView(), privacy.getString(R.string.desc_allow_collect_user_data)).performClick();
        assertEquals(!allowed, app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("is_collect_user_data_allowed", allowed));

        clickable(privacy.getWindow().getDecorView(), privacy.getString(R.string.privacy_policy)).performClick();
        PrivacyPolicyActivity policy = follow(PrivacyPolicyActivity.class);
        String url = shadowOf(policy.webView).getLastLoadedUrl();
        java.util.Locale locale = java.util.Locale.getDefault();
        assertTrue(url, url.contains("lan=" + locale.getLanguage().toLowerCase(locale) + "&rg=" + locale.getCountry().toLowerCase(locale) + "&appv=1&dt="));

        // An image of the page fails to load: the page stays open.
        shadowOf(policy.webView).getWebViewClient().onReceivedError(policy.webView, subresource(url + "/logo.png"), networkError());
        assertFalse(policy.isFinishing());
        assertFalse(ShadowToast.showedToast(policy.getString(R.string.msg_network_error)));
    }

    private static WebResourceRequest subresource(String url) {
        return new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    private static WebResourceError networkError() {
        return new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }

    @Test
    public void aboutShowsTheVersionAndTheRightPasswordTurnsOnDeveloperMode() {
        MainActivity main = startMain();
        main.navigationView.getMenu().performIdentifierAction(R.id.item_about, 0);
        AboutActivity about = follow(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith(" 1.0"));

        about.findViewById(R.id.tv_copy_right).performLongClick();
        AlertDialog dialog = dialog(about, "ConfirmDialogFragment");
        android.widget.EditText password = find(dialog.getWindow().getDecorView(), android.widget.EditText.class);
        password.setText("hello");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(IoUtils.isDeveloperMode(app));
        assertEquals("", password.getText().toString());
        password.setText(clicks.DialogButtonClickListener.DEVELOPER_PASSWORD);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(IoUtils.isDeveloperMode(app));

        MainActivity next = startMain();
        android.view.MenuItem developer = null;
        for (int i = 0; i < next.navigationView.getMenu().size(); i++) {
            if ("Developer".contentEquals(next.navigationView.getMenu().getItem(i).getTitle())) developer = next.navigationView.getMenu().getItem(i);
        }
        assertEquals(DeveloperActivity.class.getName(), developer.getIntent().getComponent().getClassName());
    }
}
