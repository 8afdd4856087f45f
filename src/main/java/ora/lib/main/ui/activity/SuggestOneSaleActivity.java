/*
 * Shows a full-screen one-off sale offer by overriding the hooks of LicenseUpgradeActivity in
 * ONE_OFF_SALE mode. initViews binds the views. enableActions swaps the price area for a loading
 * placeholder, and hideProgress swaps it back. showItems fills the claim text, current price,
 * discount badge and struck-through original price from the first product in the list. onCreate
 * clears the "shud_show_suggest_one_off_sale" preference, which SuggestRemoveAdsActivity.finish
 * reads before launching this screen. Back presses are ignored, and showProgress and
 * showLoadingDialog close the screen with all transition animations suppressed.
 */
package ora.lib.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import tasks.BillingProductInfo;
import tasks.PriceDetail;
import tasks.ProductSelection;
import app.notification.AppPrefs;
import app.dialog.DialogClickListener;
import listener.TryButtonClickListener;
import common.AppLogger;
import mvp.RequiresPresenter;
import ui.WindowUtils;
import app.license.ui.LicenseUpgradeActivity;

import util.IoUtils;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class SuggestOneSaleActivity extends LicenseUpgradeActivity {

    public static final AppLogger LOG = new AppLogger("SuggestOneSaleActivity");

    /**
     * These views are assigned in initViews and are null before then, so enableActions,
     * hideProgress and showItems depend on initViews having run first.
     */
    public TextView discountTextView;
    public FlashButton tryButton;
    public TextView claimTextView;
    public TextView originalPriceTextView;
    public TextView priceTextView;
    public View discountNumberLayout;
    public View loadingPriceView;

    /**
     * Holds the first entry of the most recent non-empty list passed to showItems; it stays null
     * until then.
     */
    public BillingProductInfo currentProduct = null;


    /**
     * Starts the sale screen from any context. An Activity caller has its pending transition
     * overridden to none; any other context gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context) {
        final Intent launcher = new Intent(context, SuggestOneSaleActivity.class);
        if (context instanceof Activity) {
            // No transition animation
            ((Activity) context).overridePendingTransition(0, 0);
        } else {
            // Starting from a non-activity context needs a new task
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        safeStartActivity(context, launcher);
    }

    /**
     * Writes a debug log line and then starts the intent; a null intent is ignored, although
     * launch never passes one.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the entering transition is already cleared when the
        // window is set up.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // Clearing this flag as soon as the screen opens means SuggestRemoveAdsActivity.finish,
        // which defaults the same key to true, will not launch this screen again.
        final SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putBoolean("shud_show_suggest_one_off_sale", false);
            editor.apply();
        }
        WindowUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.suggest_one_sale_bg_color));
    }

    @Override
    public final LicenseUpgradePresenter.UpgradeMode getUpgradeMode() {
        return LicenseUpgradePresenter.UpgradeMode.ONE_OFF_SALE;
    }

    @Override
    @LayoutRes
    public final int getLayoutResId() {
        return R.layout.activity_suggest_one_sale;
    }

    @Override
    public final void initTitleBar() {
    }

    /**
     * Closes the screen rather than showing a dialog.
     */
    @Override
    public final void showLoadingDialog() {
        LOG.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    /**
     * Reads the stored int count and widens it to long; it returns 0 if the key or the preferences
     * are missing.
     */
    @Override
    public final long getLaunchTimes() {
        final SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        if (prefs != null) {
            return prefs.getInt("launch_times", 0);
        }
        return 0;
    }

    @Override
    public final long getInstallDays() {
        return IoUtils.getInstallDays(this);
    }

    /**
     * The discount row is GONE, while the price texts are INVISIBLE and keep their layout space,
     * so the page does not jump when hideProgress restores them.
     */
    @Override
    public final void enableActions() {
        LOG.debug("==> showLoadingIabPrice");
        discountNumberLayout.setVisibility(View.GONE);
        priceTextView.setVisibility(View.INVISIBLE);
        originalPriceTextView.setVisibility(View.INVISIBLE);
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final void finish() {
        super.finish();
        // Suppress the finish animation
        overridePendingTransition(0, 0);
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestOneSale";
    }

    /**
     * Empty on purpose: the back key does nothing, so the screen can only be left through its own
     * controls or the purchase flow.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void showProgress() {
        LOG.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void hideProgress() {
        LOG.debug("==> endLoadingIabPriceInfo");
        discountNumberLayout.setVisibility(View.VISIBLE);
        priceTextView.setVisibility(View.VISIBLE);
        originalPriceTextView.setVisibility(View.VISIBLE);
        loadingPriceView.setVisibility(View.GONE);
    }

    /**
     * Binds every view field; it must run before any price or loading hook touches them.
     */
    @Override
    public final void initViews() {
        discountTextView = (TextView) findViewById(R.id.tv_discount);
        TextView couponTextView = (TextView) findViewById(R.id.tv_coupon);
        tryButton = (FlashButton) findViewById(R.id.btn_try);
        ImageView imageHeader = (ImageView) findViewById(R.id.iv_header);
        discountNumberLayout = findViewById(R.id.ll_discount_number);
        loadingPriceView = findViewById(R.id.v_loading_price);

        View closeImageView = findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new com.facebook.login.d_2(this, 24));

        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new TryButtonClickListener(this, 16));

        claimTextView = (TextView) findViewById(R.id.tv_claim);
        priceTextView = (TextView) findViewById(R.id.tv_price);
        originalPriceTextView = (TextView) findViewById(R.id.tv_original_price);
        // Draws the original price with a line through it, so it reads as the pre-discount amount.
        originalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Only the first product is used. A null or empty list still reveals the try button but leaves
     * the price views unchanged.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void showItems(List<BillingProductInfo> list, ProductSelection productSelection) {
        tryButton.setVisibility(View.VISIBLE);
        if (list != null && !list.isEmpty()) {
            currentProduct = list.get(0);

            // A null first entry returns early, leaving the price views as they were.
            if (currentProduct == null) {
                return;
            }
            BillingProductInfo.PriceInfo2 priceInfo = currentProduct.getPriceInfo();
            // Currency.getInstance throws for an unknown ISO code. Concatenating a Currency gives
            // its code, e.g. "USD9.99" in the claim text and "USD 9.99" in the price text.
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            PriceDetail priceDetail = currentProduct.priceDetail;
            DecimalFormat df = new DecimalFormat("0.00");

            claimTextView.setText(getString(R.string.text_claim_subscription_with_price, AppPrefs.formatClaimPrice(this, priceDetail, currency + df.format(priceInfo.amount))));

            String price = AppPrefs.formatPrice(this, priceDetail, currency + " " + df.format(priceInfo.amount));
            priceTextView.setText(price);

            double discount = currentProduct.discount;
            // Without a discount from the product, 0.2 is used. The float 0.2f widens to about
            // 0.2000000030, which still yields 20 below.
            if (!currentProduct.hasDiscount()) {
                // Fall back to a 20% discount
                discount = 0.2f;
            }
            // Truncates toward zero, so a discount of 0.155 shows as 15 and 0.2 shows as 20.
            int discountInt = (int) (discount * 100);
            // Produces text such as "-20", with no percent sign.
            String discountString = String.format("-%s", discountInt);
            discountTextView.setText(discountString);

            // Works back from the sale price to the pre-discount price, e.g. 7.99 / (1 - 0.2) =
            // 9.9875, which the "0.00" format shows as 9.99.
            Double originalPriceDouble = priceInfo.amount / (1-discount);
            String originalPrice = AppPrefs.formatPrice(this, priceDetail,currency + " " + df.format(originalPriceDouble));
            originalPriceTextView.setText(originalPrice);
        }
    }

    /**
     * Confirmation dialog hosted by SuggestOneSaleActivity: "not now" has no listener and only
     * dismisses, while "give up" is handled by DialogClickListener with tag 7.
     */
    public static class ExitOneSaleDialogFragment extends AlertDialogFragment.HostedDialogFragment<SuggestOneSaleActivity> {

        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_one_time_offer);
            builder.setMessage(R.string.dialog_msg_exit_one_time_offer);
            builder.setPositiveButton(R.string.not_now, null);
            builder.setNegativeButton(R.string.give_up, new DialogClickListener(this, 7));

            return builder.build();
        }

        /**
         * The buttons exist only once the dialog has been shown, which super.onStart does, so the
         * gray colour is applied to the negative button after that call.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                // The cast assumes the builder produced an androidx AlertDialog.
                AlertDialog alertDialog = (AlertDialog) getDialog();
                Button button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
