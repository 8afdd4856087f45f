/*
 * Abstract Pro-upgrade screen that builds a product list and title bar, hands the upgrade mode and
 * current Pro state to its presenter, and logs IAP view and success events. The presenter drives
 * the screen through the ItemListView callbacks: showing products, loading views, toasts and
 * dialogs. Progress dialogs are shown under fixed fragment tags, and the matching callbacks later
 * look up those same tags to dismiss them. Subclasses supply the launch count, install time and
 * purchase scene that go into the analytics parameters.
 */
package app.license.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.s_2;
import androidx.media3.exoplayer.trackselection.o_2;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.base.ui2.BasePresenterActivity;
import app.callback2.PositionClickListener;
import app.clicklistener.ActivityClickListener;
import app.dialog.AlreadyPurchasedDialog;
import app.dialog.BillingUnavailableDialog;
import app.dialog.GpServiceUnavailableDialog;
import app.dialog.PriceLoadErrorDialog;
import app.iab.ui.ItemSpacingDecoration;
import app.iab.ui.ProductListAdapter;
import app.license.LicenseManager;
import app.license.ProVersionChecker;
import app.license.view.ItemListView;
import app.license.view.LicenseUpgradeView;
import app.notification.AppPrefs;
import app.util.AppUtils;
import analytics.AnalyticsManager;
import logging.Logger2;
import tasks.BillingProductInfo;
import tasks.PriceDetail;
import tasks.ProductSelection;

import phone.master.clean.battery.antivirus.ora.R;

import action.ClickAction;
import utils.DensityUtils;
import utils.SystemProperties;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

/**
 * The Activity to upgrade to Pro.
 */
public abstract class LicenseUpgradeActivity
        extends BasePresenterActivity<LicenseUpgradeView>
        implements ItemListView {

    public static final Logger2 LOG = new Logger2("LicenseUpgradeActivity");

    /**
     * Created in initViews. Later callbacks replace its items and selection directly and then call
     * notifyDataSetChanged.
     */
    public ProductListAdapter adapter;
    /**
     * Cached by showItems from the adapter's selection. It is read by showProgress to pick
     * purchase_type, and null there gives "UNKNOWN".
     */
    @Nullable
    public BillingProductInfo selectedProduct;

    public TextView claimText;
    public View loadingView;
    public View upgradedView;
    public ThinkRecyclerView optionsList;

    /**
     * Built once with this activity and attached to the adapter as its item click listener in
     * initViews.
     */
    public final s_2 itemClickListener = new s_2(this, 13);

    @Override
    public Context getContext() {
        return this;
    }

    public abstract long getLaunchTimes();

    /**
     * onCreate subtracts this from System.currentTimeMillis(), so it is treated as a millisecond
     * timestamp.
     */
    public abstract long getInstallDays();

    /**
     * A null scene is reported to analytics as "Common".
     */
    @Nullable
    public abstract String getPurchaseScene();

    @LayoutRes
    public int getLayoutResId() {
        return R.layout.activity_license_upgrade;
    }

    /**
     * Every result, whatever its request code, result code or data, only makes the presenter show
     * loading.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().showLoading();
    }

    /**
     * Order matters here: the content view must be set before initTitleBar and initViews look up
     * views. The presenter gets the state only after loadingView, adapter and claimText exist. The
     * call throws IllegalStateException when ProVersionChecker reports it is not initialized.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemProperties.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.iab_color_primary));
        setContentView(getLayoutResId());
        LicenseManager.getInstance(this);
        if (!ProVersionChecker.isInitialized())
            throw new IllegalStateException("ThinkLicenseController is not init");
        initTitleBar();
        initViews();
        getPresenter().setUpgradeState(getUpgradeMode(), isProLicensed());

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        String purchaseScene = getPurchaseScene();
        params.put("purchase_scene", purchaseScene == null ? "Common" : purchaseScene);
        // Integer division truncates to whole days. For example, an elapsed 259,200,000 ms gives
        // 3, and 2.9 days gives 2.
        params.put("install_days_count", (System.currentTimeMillis() - getInstallDays()) / 86400000L);
        params.put("launch_times", getLaunchTimes());
        analyticsManager.logEvent("IAP_View", params);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Subclasses may override this to limit the offered products.
     */
    public LicenseUpgradePresenter.UpgradeMode getUpgradeMode() {
        return LicenseUpgradePresenter.UpgradeMode.ALL;
    }

    public void initViews() {
        ((ImageView) findViewById(R.id.iv_header)).setImageResource(R.drawable.img_vector_remove_ads);

        loadingView = findViewById(R.id.v_loading_price);
        upgradedView = findViewById(R.id.v_upgraded);

        adapter = new ProductListAdapter(this);
        adapter.itemClickListener = itemClickListener;
        // With stable ids, RecyclerView matches rows by the adapter's item ids across data
        // changes.
        adapter.setHasStableIds(true);

        optionsList = findViewById(R.id.rv_upgrade_options);
        optionsList.setHasFixedSize(true);
        // Vertical scrolling is turned off, so the list never scrolls on its own.
        NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(this);
        optionsList.setLayoutManager(layoutManager);
        // Adds 10 dp of spacing between items, converted to pixels for the current screen density.
        optionsList.addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(10.0F)));
        optionsList.setAdapter(adapter);

        claimText = findViewById(R.id.tv_claim);

        findViewById(R.id.btn_upgraded).setOnClickListener(new h0_2(this, 3));
        findViewById(R.id.tv_manage_subscription).setOnClickListener(new ActivityClickListener(this, 4));
    }

    public boolean isProLicensed() {
        return LicenseManager.getInstance(this).isProLicensed();
    }

    /**
     * Hides the price loader, swaps in the new items and selection, and redraws the whole list.
     * Claim text is shown only when not Pro, and only a selected subscription gets price text;
     * otherwise the text already in the view stays.
     */
    @Override
    public void showItems(List<BillingProductInfo> items, ProductSelection selection) {
        loadingView.setVisibility(View.GONE);
        adapter.items = items;
        adapter.selection = selection;
        adapter.notifyDataSetChanged();
        BillingProductInfo selectedProduct = adapter.getSelectedItem();
        this.selectedProduct = selectedProduct;
        if (!isProLicensed()) {
            claimText.setVisibility(View.VISIBLE);
            if (selectedProduct != null && selectedProduct.isSubscription) {
                BillingProductInfo.PriceInfo2 priceInfo = selectedProduct.getPriceInfo();
                // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
                // 4217.
                Currency currency = Currency.getInstance(priceInfo.currencyCode);
                PriceDetail priceDetail = selectedProduct.priceDetail;
                NumberFormat priceFormat = new DecimalFormat("0.00");
                // The amount is formatted to two decimals and prefixed with the upper-case code.
                // For example, "USD" with 4.5 gives "USD4.50".
                String subsPrices = AppPrefs.buildClaimText(this, priceDetail, currency.toString().toUpperCase() + priceFormat.format(priceInfo.amount));
                claimText.setText(getString(R.string.text_claim_subscription_with_price, subsPrices));
            }
        }
    }

    /**
     * Shows the upgraded result rather than a spinner: it toasts, empties the list by setting its
     * items to null, shows the upgraded view, hides the claim and logs IAP_Success.
     */
    @Override
    public void showProgress() {
        LOG.debug("==> showProLicenseUpgraded");
        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
        adapter.items = null;
        adapter.selection = null;
        adapter.notifyDataSetChanged();
        upgradedView.setVisibility(View.VISIBLE);
        claimText.setVisibility(View.GONE);

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        String purchaseScene = getPurchaseScene();
        if (purchaseScene == null) {
            purchaseScene = "Common";
        }
        params.put("purchase_scene", purchaseScene);
        String purchase_type;
        if (selectedProduct == null) {
            purchase_type = "UNKNOWN";
        } else if (selectedProduct.type == BillingProductInfo.ProductType.ProSubs) {
            purchase_type = "subs";
        } else {
            purchase_type = "inapp";
        }
        params.put("purchase_type", purchase_type);
        // Logged as returned, without the day conversion that onCreate applies.
        params.put("install_days_count", getInstallDays());
        params.put("launch_times", getLaunchTimes());

        analyticsManager.logEvent("IAP_Success", params);
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so only its buttons close it.
     * Resume passes buttonName to a ClickAction, and Cancel just dismisses.
     */
    @Override
    public void showMessage(@NonNull String buttonName) {
        LOG.debug("==> showProLicensePaused");
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.dialog_message_license_paused_to_resume)
                .setPositiveButton(R.string.dialog_button_resume, new ClickAction(1, this, buttonName))
                .setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, new DialogClickListener(0))
                .create()
                .show();
    }

    /**
     * Shows the loading view; hideProgress hides it again.
     */
    @Override
    public void enableActions() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The subclass's dismissal callback is empty, so the screen stays open after this dialog
     * closes.
     */
    @Override
    public void showEmptyView() {
        new GpBillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
    }

    @Override
    public void showNoProPurchased() {
        Toast.makeText(getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown under the tag "loading_for_restore_iab_pro", which showSuccess later uses to find and
     * dismiss it. The parameter goes in the arguments bundle under "parameter".
     */
    @Override
    public void showRestoringProLoading() {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(com.ironsource.sdk.mediation.R.string.loading);
        parameter.dialogId = "waiting_for_restore_pro";
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        fragment.showSafely(this, "loading_for_restore_iab_pro");
    }

    @Override
    public void showHandlingIabSubPurchaseQuery() {
        LOG.debug("=== start show HandlingIabSubPurchaseQuery");
        // Returns early so a second dialog is not stacked under the same tag while one is still
        // present.
        if (getSupportFragmentManager().findFragmentByTag("handling_iab_sub_purchase_query") != null) {
            LOG.debug("=== HandlingIabSubPurchaseQuery dialog is showing");
            return;
        }
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(com.ironsource.sdk.mediation.R.string.loading);
        parameter.dialogId = "querying_iab_sub_item";
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        fragment.showSafely(this, "handling_iab_sub_purchase_query");
    }

    /**
     * Switches to the upgraded layout by showing the upgraded view and hiding the loader, the
     * option list and the claim.
     */
    @Override
    public void showLoadingDialog() {
        loadingView.setVisibility(View.GONE);
        upgradedView.setVisibility(View.VISIBLE);
        optionsList.setVisibility(View.GONE);
        claimText.setVisibility(View.GONE);
    }

    /**
     * Shows the already-purchased dialog, whose contact action can send a feedback email.
     */
    @Override
    public void hideLoadingDialog() {
        new AlreadyPurchasedDialogFragment().showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    /**
     * Dismisses the sub-purchase query dialog by tag. A fragment under that tag that is not a
     * DialogFragment throws ClassCastException at the cast.
     */
    @Override
    public void showRetry() {
        DialogFragment f = (DialogFragment) getSupportFragmentManager().findFragmentByTag("handling_iab_sub_purchase_query");
        if (f != null) {
            if (f instanceof AlertDialogFragment) {
                ((AlertDialogFragment) f).dismissSafely(LicenseUpgradeActivity.this);
            } else {
                // A plain DialogFragment is dismissed directly, and any exception it throws is
                // ignored.
                try {
                    f.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void disableActions() {
        new GpUnavailableDialogFragment().showSafely(this, "GPUnavailableDialogFragment");
    }

    @Override
    public void showSuccess() {
        // Same tag as in showRestoringProLoading, so this closes the restore progress dialog when
        // it is present.
        DialogFragment f = (DialogFragment) getSupportFragmentManager().findFragmentByTag("loading_for_restore_iab_pro");
        if (f != null) {
            if (f instanceof AlertDialogFragment) {
                ((AlertDialogFragment) f).dismissSafely(LicenseUpgradeActivity.this);
            } else {
                try {
                    f.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Unlike the other error dialogs, dismissing this one finishes the activity.
     */
    @Override
    public void showEmptyView2() {
        new FinishActivityDialogFragment().showSafely(this, "GPPriceLaidFailedDialogFragment");
    }

    @Override
    public void showTitle(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();

    }

    /**
     * The restore-purchases button is added only while the user is not Pro, so a Pro user gets a
     * bare title bar.
     */
    public void initTitleBar() {
        ArrayList<TitleBar.ButtonItem> titleButtons = new ArrayList<>(1);
        if (!isProLicensed()) {
            titleButtons.add(new TitleBar.ButtonItem(
                    new TitleBar.IconSpec(0),
                    new TitleBar.TextSpec(R.string.btn_restore_purchased),
                    new o_2(this, 12)));
        }

        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        // Replace the buttons and reset their state
        titleBar.buttons = titleButtons;
        titleBar.buttonsOffset = 0.0F;
        titleBar.selectedButtonIndex = -1;
        titleBarConfigure.setBackEnabled(true);
        // The color is resolved through the title bar's own context.
        titleBar.backgroundColor = ContextCompat.getColor(titleBar.getContext(), R.color.iab_color_primary);
        titleBarConfigure.setBackListener(new PositionClickListener(this, 4));
        // Applied last, after the buttons, back handling and color are all set.
        titleBarConfigure.apply();
    }

    /**
     * Uses a long toast for the network error.
     */
    @Override
    public void refreshList() {
        Toast.makeText(getApplicationContext(), getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();

    }

    /**
     * An empty override, so the billing-unavailable dialog only closes itself.
     */
    public static class GpBillingUnavailableDialogFragment extends BillingUnavailableDialog {
        @Override
        public void onBillingUnavailableDismissed() {
        }
    }

    public static class GpUnavailableDialogFragment extends GpServiceUnavailableDialog {
        @Override
        public void onGpServiceUnavailableDismissed() {
        }
    }

    /**
     * Does nothing once detached, and sends the feedback email only when ProVersionChecker reports
     * it is initialized.
     */
    public static class AlreadyPurchasedDialogFragment extends AlreadyPurchasedDialog {
        @Override
        public void onContactUs() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            LicenseManager.getInstance(activity);
            if (ProVersionChecker.isInitialized())
                AppUtils.sendFeedbackEmail(activity);
        }
    }

    /**
     * Returns early when the fragment is no longer attached, since getActivity() is then null.
     */
    public static class FinishActivityDialogFragment extends PriceLoadErrorDialog {
        @Override
        public void onPriceLoadErrorDismissed() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
}
