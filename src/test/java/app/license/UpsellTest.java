package app.license;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import config.RemoteConfig;
import licensing.LicenseHolder;
import ora.lib.common.ui.activity.SuggestUpgradePremiumActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31.3-J31.6: the upsell screens and when they are offered; unpaid, each reports that Play gives no prices. */
@RunWith(AppTestRunner.class)
public class UpsellTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false)
                .putBoolean("should_suggest_add_app_shortcut", false).commit();
        LicenseHolder.instance = null;
        java.lang.reflect.Field manager = LicenseManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    private void startMain() {
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Intent started(Class<?> type) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    private <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        assertTrue(intent != null);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.getSupportFragmentManager().executePendingTransactions();
        // Unpaid, Play answers no prices: the screen says so and closes when the message is dismissed.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GPPriceLaidFailedDialogFragment") != null);
        return activity;
    }

    private boolean flag(String key) {
        return app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean(key, true);
    }

    @Test
    public void fifthOpenOffersRemovingAdsOnceAndClosingItOffersTheOneTimeSaleOnce() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("open_upgrade_when_app_open_times", 4).commit();
        startMain();
        SuggestRemoveAdsActivity removeAds = open(SuggestRemoveAdsActivity.class, started(SuggestRemoveAdsActivity.class));
        assertFalse(flag("should_show_suggest_remove_ads"));
        removeAds.findViewById(R.id.iv_close).performClick();
        assertTrue(removeAds.isFinishing());
        SuggestOneSaleActivity sale = open(SuggestOneSaleActivity.class, started(SuggestOneSaleActivity.class));
        assertFalse(flag("shud_show_suggest_one_off_sale"));

        // Leaving the sale is confirmed first.
        sale.findViewById(R.id.iv_close).performClick();
        sale.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment exit = (DialogFragment) sale.getSupportFragmentManager().findFragmentByTag("ExitOneSaleDialogFragment");
        assertFalse(sale.isFinishing());
        ((androidx.appcompat.app.AlertDialog) exit.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sale.isFinishing());

        // Both offers were used up: a later open and close of the remove-ads screen offer nothing more.
        startMain();
        assertNull(started(SuggestRemoveAdsActivity.class));
        open(SuggestRemoveAdsActivity.class, new Intent(app, SuggestRemoveAdsActivity.class)).finish();
        assertNull(started(SuggestOneSaleActivity.class));
    }

    @Test
    public void seasonalSaleIsOfferedOncePerDayWhileTheRemoteFlagIsOn() {
        startMain();
        assertNull(started(ChristmasSaleActivity.class));
        RemoteConfig.getInstance().setValue("IsChristmasSaleEnabled", "true");
        startMain();
        open(ChristmasSaleActivity.class, started(ChristmasSaleActivity.class));
        startMain();
        assertNull(started(ChristmasSaleActivity.class));
        RemoteConfig.getInstance().setValue("IsChristmasSaleEnabled", "false");
    }

    @Test
    public void promotionTryFallsBackToTheUpgradeScreenWithoutPrices() {
        SuggestUpgradePremiumActivity promotion = open(SuggestUpgradePremiumActivity.class,
                new Intent(app, SuggestUpgradePremiumActivity.class));
        promotion.findViewById(R.id.btn_try).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(started(AppLicenseUpgradeActivity.class) != null);
    }
}
