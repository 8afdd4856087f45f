package app.license;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;

import app.core.LicenseStatusHandler;
import licensing.LicenseHolder;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31.1, J31.2, J31.7: the licence is refreshed from Play on each main launch; only a held purchase of the app's
 * Pro product makes Pro, which drops the upsell and changes the drawer and the upgrade screen; unpaid, the upgrade screen reports
 * that Play can't sell. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowBillingClient.class)
public class LicenseTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        // The licence singletons outlive a test in this JVM; this test's app gets its own.
        LicenseHolder.instance = null;
        java.lang.reflect.Field manager = LicenseManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void tearDown() {
        ShadowBillingClient.setPurchases(null, null);
    }

    private static Purchase purchase(String productId, int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token-1\",\"productId\":\"" + productId
                + "\",\"purchaseState\":" + state + ",\"purchaseTime\":1}", "signature");
    }

    private MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        upsellOffered = false;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            upsellOffered |= started.getComponent() != null
                    && started.getComponent().getClassName().equals(ora.lib.main.ui.activity.SuggestRemoveAdsActivity.class.getName());
        }
        return main;
    }

    private boolean upsellOffered;

    private static View withDescription(View view, String text) {
        if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withDescription(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private <T extends FragmentActivity> T follow(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    @Test
    public void heldProPurchaseMakesProAtLaunchAndTheUpgradeScreenOffersManagingIt() throws Exception {
        ShadowBillingClient.setPurchases(Collections.singletonList(purchase(app.getPackageName() + ".pro_subs_1y", 1)), null);
        startMain();
        assertTrue(LicenseStatusHandler.isPro(app));
        // Pro: no upgrade button, no remove-ads offer at the fifth open, "My premium" in the drawer.
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("open_upgrade_when_app_open_times", 4).commit();
        MainActivity main = startMain();
        assertFalse(upsellOffered);
        assertEquals(null, withDescription(main.getWindow().getDecorView(), app.getString(R.string.upgrade_to_premium)));
        assertEquals(app.getString(R.string.my_premium),
                main.navigationView.getMenu().findItem(R.id.item_remove_ads).getTitle().toString());

        main.navigationView.getMenu().performIdentifierAction(R.id.item_remove_ads, 0);
        AppLicenseUpgradeActivity upgrade = follow(AppLicenseUpgradeActivity.class);
        assertEquals(View.VISIBLE, upgrade.upgradedView.getVisibility());
        upgrade.findViewById(R.id.tv_manage_subscription).performClick();
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(app).getNextStartedActivity().getDataString());

        // Once Play no longer holds the purchase, the next refresh takes Pro away.
        ShadowBillingClient.setPurchases(null, null);
        refresh();
        assertFalse(LicenseStatusHandler.isPro(app));
    }

    private void refresh() throws InterruptedException {
        licensing.LicenseController controller = new licensing.LicenseController(app);
        controller.client.startSetup();
        controller.refreshLicense();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void onlyAHeldPurchaseOfTheAppsProProductMakesPro() throws Exception {
        ShadowBillingClient.setPurchases(Collections.singletonList(purchase("com.other.app.pro_subs_1y", 1)),
                java.util.Arrays.asList(purchase(app.getPackageName() + ".coins_100", 1),
                        purchase(app.getPackageName() + ".pro_lifetime", 2)));
        refresh();
        assertFalse(LicenseStatusHandler.isPro(app));
        ShadowBillingClient.setPurchases(null, Collections.singletonList(purchase(app.getPackageName() + ".pro_lifetime", 1)));
        refresh();
        assertTrue(LicenseStatusHandler.isPro(app));
    }

    @Test
    public void unpaidUpgradeScreenShowsThatPlayCannotSell() throws Exception {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("open_upgrade_when_app_open_times", 4).commit();
        MainActivity main = startMain();
        assertTrue(upsellOffered);
        assertTrue(withDescription(main.getWindow().getDecorView(), app.getString(R.string.upgrade_to_premium)) != null);
        assertEquals(app.getString(R.string.upgrade_to_premium),
                main.navigationView.getMenu().findItem(R.id.item_remove_ads).getTitle().toString());
        main.navigationView.getMenu().performIdentifierAction(R.id.item_remove_ads, 0);
        AppLicenseUpgradeActivity upgrade = follow(AppLicenseUpgradeActivity.class);
        androidx.fragment.app.DialogFragment error = (androidx.fragment.app.DialogFragment) upgrade.getSupportFragmentManager()
                .findFragmentByTag("GPPriceLaidFailedDialogFragment");
        android.widget.TextView message = error.getDialog().findViewById(R.id.tv_message);
        assertEquals(app.getString(R.string.msg_price_load_error), message.getText().toString());
        ((androidx.appcompat.app.AlertDialog) error.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(upgrade.isFinishing());
        assertFalse(LicenseStatusHandler.isPro(app));
    }
}
