/*
 * Upgrade-to-Pro screen built on LicenseUpgradeActivity and its presenter. initViews finds the
 * views and wires a non-scrolling list of product options plus the purchase, restore and
 * manage-subscription actions. showItems fills the adapter, remembers the selected product and,
 * for non-Pro users, sets the button, details and claim texts. showProgress switches to the
 * upgraded view and sends analytics using that remembered product. Finishing without Pro may open
 * a one-off sale offer, and the back key is ignored.
 */
package ora.lib.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.callback2.ClickActionListener;
import app.callback2.PositionClickListener;
import app.clicklistener.ActionClickListener;
import clicklistener.UpgradedButtonClickListener;
import app.core.LicenseStatusHandler;
import app.iab.ui.ItemSpacingDecoration;
import app.license.ui.LicenseUpgradeActivity;
import app.notification.AppPrefs;
import app.ui.list.UpgradeOptionAdapter;

import com.facebook.internal.h0_2;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import analytics.AnalyticsManager;

import tasks.BillingProductInfo;
import tasks.PriceDetail;
import tasks.ProductSelection;

import logging.Logger2;

import util.IoUtils;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import utils.DensityUtils;
import utils.SystemProperties;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class AppLicenseUpgradeActivity extends LicenseUpgradeActivity {
    public static final Logger2 LOGGER = new Logger2("AppLicenseUpgradeActivity");

    /**
     * Found by initViews2, which also fills the inherited loading view, upgraded view and options
     * list.
     */
    public View upgradeOptionsLayout;
    public TextView claimView;
    public TextView detailsView;
    public TextView restoreView;
    public FlashButton purchaseButton;
    public UpgradeOptionAdapter adapter2;
    /**
     * Product selected when showItems last ran. It is null before that or when the adapter returns
     * none; in that case the text helpers do nothing and analytics reports "UNKNOWN".
     */
    @Nullable
    public BillingProductInfo currentProduct;
    /**
     * Given to the adapter as its item click listener in initViews.
     */
    public final androidx.media3.exoplayer.video.b listener = new androidx.media3.exoplayer.video.b(this, 25);

    /**
     * Opens this screen with the string stored under "key_from_media". A context that isn't an
     * Activity also gets an extra intent flag before the start.
     */
    public static void start(Context context, String string2) {
        Intent intent = new Intent(context, AppLicenseUpgradeActivity.class);
        intent.putExtra("key_from_media", string2);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        startActivitySafely(context, intent);
    }

    /**
     * Caches view references. Both initViews and showLoadingDialog call it, and every method that
     * touches these fields needs it to have run first.
     */
    public final void initViews2() {
        this.upgradeOptionsLayout = this.findViewById(R.id.ll_upgrade_options);
        this.loadingView = this.findViewById(R.id.v_loading_price);
        this.upgradedView = this.findViewById(R.id.v_upgraded);
        this.claimView = this.findViewById(R.id.tv_claim);
        this.optionsList = this.findViewById(R.id.rv_upgrade_options);
        this.detailsView = this.findViewById(R.id.tv_details);
        this.purchaseButton = this.findViewById(R.id.btn_purchase);
        this.restoreView = this.findViewById(R.id.tv_restore);
    }

    /**
     * Hides the loading view, shows the options, hands the list and selection to the adapter and
     * refreshes it, then caches the adapter's selected item. Price and claim texts are refreshed
     * only for non-Pro users.
     */
    @Override
    public final void showItems(List<BillingProductInfo> list, @Nullable ProductSelection productSelection) {
        this.loadingView.setVisibility(View.GONE);
        this.upgradeOptionsLayout.setVisibility(View.VISIBLE);
        UpgradeOptionAdapter adapter = this.adapter2;
        adapter.items = list;
        adapter.selection = productSelection;
        adapter.notifyDataSetChanged();
        this.currentProduct = this.adapter2.getSelectedItem();
        if (!LicenseStatusHandler.isPro(this)) {
            this.updatePriceText(this.currentProduct);
            this.updateClaimText(this.currentProduct);
        }
    }

    /**
     * With a trial, the uppercased ISO currency code from Currency.toString is joined directly to
     * the amount formatted with two decimals, so USD and 4.5 give "USD4.50".
     * AppPrefs.formatClaimPrice then adjusts that with the price detail before it fills the
     * with-price string. Without a trial, the no-price string is used. An unknown currency code
     * makes Currency.getInstance throw IllegalArgumentException.
     */
    public final void updateClaimText(BillingProductInfo billingProductInfo) {
        String string2;
        if (billingProductInfo == null) return;
        if (billingProductInfo.hasTrial) {
            BillingProductInfo.PriceInfo2 priceInfo = billingProductInfo.getPriceInfo();
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            PriceDetail priceDetail = billingProductInfo.priceDetail;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            string2 = currency.toString().toUpperCase() + decimalFormat.format(priceInfo.amount);
            string2 = AppPrefs.formatClaimPrice(this, priceDetail, string2);
            String string3 = this.getString(R.string.text_claim_subscription_with_price, new Object[]{string2});
            this.claimView.setText(string3);
        } else {
            string2 = this.getString(R.string.text_claim_subscription_without_price);
            this.claimView.setText(string2);
        }
    }

    /**
     * A trial product gets the free-trial button label and a details line of "<trial days text>,
     * <price text>". The price starts as the uppercased currency symbol (which depends on the
     * default locale) plus a two-decimal amount and passes through AppPrefs.formatTrialPrice.
     * Other products get the upgrade-now label, and the details line is made INVISIBLE, so it
     * keeps its space in the layout.
     */
    public final void updatePriceText(BillingProductInfo billingProductInfo) {
        if (billingProductInfo == null) return;
        String string2;
        String string3;
        if (billingProductInfo.hasTrial) {
            this.purchaseButton.setText(this.getResources().getString(R.string.try_for_free));
            string3 = this.getString(R.string.days_trial, new Object[]{billingProductInfo.trialDays});
            StringBuilder stringBuilder = new StringBuilder();
            BillingProductInfo.PriceInfo2 priceInfo = billingProductInfo.getPriceInfo();
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            stringBuilder.append(currency.getSymbol().toUpperCase());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            stringBuilder.append(decimalFormat.format(billingProductInfo.getPriceInfo().amount));
            string2 = stringBuilder.toString();
            string2 = AppPrefs.formatTrialPrice(this, billingProductInfo.priceDetail, string2);
            string2 = this.getString(R.string.btn_price_trail, new Object[]{string2});
            string3 = String.format("%s, %s", string3, string2);
            this.detailsView.setText(string3);
            this.detailsView.setVisibility(View.VISIBLE);
        } else {
            this.purchaseButton.setText(this.getResources().getString(R.string.upgrade_now));
            this.detailsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the license-upgraded state with a toast, then sends IAP_SuccessCommon and an
     * IAP_Success event carrying purchase scene "Common", purchase type, install days and launch
     * times.
     */
    @Override
    public final void showProgress() {
        LOGGER.debug("==> showProLicenseUpgraded");
        Toast.makeText(this.getApplicationContext(), (CharSequence)this.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
        this.upgradeOptionsLayout.setVisibility(View.GONE);
        this.upgradedView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.sendEvent("IAP_SuccessCommon", null);
        analyticsManager = AnalyticsManager.getInstance();
        HashMap hashMap = android.support.v4.media.c_2.m("purchase_scene", "Common");
        // The purchase type is "UNKNOWN" with no cached product, "subs" for a ProSubs product, and
        // "inapp" for any other type.
        Object object = this.currentProduct;
        if (object == null) {
            object = "UNKNOWN";
        } else {
            object = ((BillingProductInfo)object).type == BillingProductInfo.ProductType.ProSubs ? "subs" : "inapp";
        }
        hashMap.put("purchase_type", (String)object);
        hashMap.put("install_days_count", IoUtils.getInstallDays(this));
        hashMap.put("launch_times", this.getLaunchTimes());
        analyticsManager.sendEvent("IAP_Success", hashMap);
    }

    /**
     * Runs super.finish first. Then, for non-Pro users, it opens SuggestOneSaleActivity unless the
     * "shud_show_suggest_one_off_sale" preference is false; missing preferences count as true.
     */
    @Override
    public final void finish() {
        super.finish();
        if (!LicenseStatusHandler.isPro(this)) {
            boolean bl;
            SharedPreferences sharedPreferences = this.getSharedPreferences("main", 0);
            if (sharedPreferences == null) {
                bl = true;
            } else {
                bl = sharedPreferences.getBoolean("shud_show_suggest_one_off_sale", true);
            }
            if (bl) {
                SuggestOneSaleActivity.launch(this);
            }
        }
    }

    /**
     * Empty body without a call to super, so the back key never closes this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resources mean no transition animation when the screen opens.
        this.overridePendingTransition(0, 0);
        Window window = this.getWindow();
        int n = ContextCompat.getColor(this, R.color.upgradeLicenseBg);
        SystemProperties.setWindowColor(window, n);
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOGGER.debug("==> onJumpedToGooglePlayToResume");
    }

    /**
     * Reads the "launch_times" int from the "main" preferences, using 0 when it is absent, and
     * widens it to long.
     */
    @Override
    public final long getLaunchTimes() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("main", 0);
        return (long)(sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0));
    }

    @Override
    @LayoutRes
    public final int getLayoutResId() {
        return R.layout.activity_upgrade_license;
    }

    @Override
    public final long getInstallDays() {
        return IoUtils.getInstallDays(this);
    }

    @Override
    public final String getPurchaseScene() {
        return null;
    }

    /**
     * initViews2 must run first because every later line uses the views it finds. The options use
     * a non-scrolling layout manager, 8 dp item spacing and stable ids, and the click listener is
     * set on the adapter before it is attached. The restore label is underlined along its whole
     * length.
     */
    @Override
    public final void initViews() {
        this.initViews2();
        this.optionsList.setHasFixedSize(true);
        this.findViewById(R.id.btn_upgraded).setOnClickListener(new UpgradedButtonClickListener(this, 13));
        this.findViewById(R.id.tv_manage_subscription).setOnClickListener(new ClickActionListener(this, 13));
        app.license.ui.NonScrollingLayoutManager layoutManager = new app.license.ui.NonScrollingLayoutManager(this);
        this.optionsList.setLayoutManager(layoutManager);
        int n = DensityUtils.dpToPx(8.0f);
        this.optionsList.addItemDecoration(new ItemSpacingDecoration(n));
        UpgradeOptionAdapter adapter = new UpgradeOptionAdapter(this);
        this.adapter2 = adapter;
        adapter.itemClickListener = this.listener;
        adapter.setHasStableIds(true);
        this.optionsList.setAdapter(this.adapter2);
        this.purchaseButton.setFlashEnabled(true);
        this.purchaseButton.setOnClickListener(new ActionClickListener(this, 23));
        String string2 = this.getResources().getString(R.string.btn_restore_purchased);
        SpannableString spannable = new SpannableString(string2);
        spannable.setSpan(new UnderlineSpan(), 0, string2.length(), 0);
        this.restoreView.setText(spannable);
        this.restoreView.setOnClickListener(new PositionClickListener(this, 18));
    }

    @Override
    public final boolean isProLicensed() {
        return LicenseStatusHandler.isPro(this);
    }

    /**
     * Shows the upgraded state. initViews2 is called here so the view fields are set whether or
     * not initViews has already run.
     */
    @Override
    public final void showLoadingDialog() {
        this.initViews2();
        this.loadingView.setVisibility(View.GONE);
        this.upgradedView.setVisibility(View.VISIBLE);
        this.upgradeOptionsLayout.setVisibility(View.GONE);
    }

    /**
     * Sets title bar fields to zero, the transparent color and the black color, and passes an h0_2
     * built on this activity to the configuration before configure.a() applies it.
     */
    @Override
    public final void initTitleBar() {
        TitleBar titleBar = this.findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        titleBar.z = 0.0F;
        int n = ContextCompat.getColor(this, R.color.transparent);
        titleBar.j = n;
        configure.c(true);
        titleBar.k = ContextCompat.getColor(titleBar.getContext(), com.ironsource.sdk.mediation.R.color.black);
        configure.g(new h0_2(this, 19));
        configure.a();
    }

    /**
     * Logs the call, does nothing for a null intent, and otherwise starts the activity directly
     * from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
