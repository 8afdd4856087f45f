/*
 * Discounted upgrade screen in the CHRISTMAS upgrade mode, driven by LicenseUpgradePresenter
 * through the base upgrade activity's hooks. onCreate records when the screen was shown, unless it
 * was opened from a notification. initViews binds every view field, and the other hooks
 * dereference those fields, so it must run before them. enableActions and hideProgress switch
 * between a loading placeholder and the price views. showItems fills in the sale price, a discount
 * label and a rebuilt pre-discount price, plus the claim line and trial button for subscriptions,
 * while back presses open a nested confirmation dialog.
 */
package ora.lib.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.notification.AppPrefs;

import tasks.BillingProductInfo;
import tasks.PriceDetail;
import tasks.ProductSelection;

import app.dialog.DialogClickListener;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

import buttons.ButtonClickListener;

import logging.Logger2;

import mvp.RequiresPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import utils.SystemProperties;

import app.license.ui.LicenseUpgradeActivity;

import util.IoUtils;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class ChristmasSaleActivity extends LicenseUpgradeActivity {
    public static final Logger2 LOG6 = new Logger2("ChristmasSaleActivity");
    public TextView claimText2;
    public View loadingPriceView;
    public View discountNumberLayout;
    public TextView originalPriceText;
    public TextView priceText;
    public TextView discountText;
    public FlashButton tryButton;
    /**
     * Product picked by the last showItems call; it stays null until the presenter delivers a
     * non-empty list.
     */
    public BillingProductInfo currentProduct = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //UI
        SystemProperties.setWindowColor(getWindow(), 0xffe54c34);

        //记录上次弹出 Christmas Sale 的时间
        Intent intent = getIntent();
        // The timestamp is written only when an intent exists and its
        // intent_key_jump_from_notification extra is false or absent, so a notification launch
        // keeps the earlier stored value.
        if (intent != null && !intent.getBooleanExtra("intent_key_jump_from_notification", false)) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putLong("last_show_christmas_sale_time", currentTimeMillis);
                editor.apply();
            }
        }
    }

    @Override
    @LayoutRes
    public final int getLayoutResId() { return R.layout.activity_christmas_sale; }

    @Override
    public final String getPurchaseScene() { return "ChristmasSale"; }

    @Override
    public final void initViews() {
        discountNumberLayout = findViewById(R.id.ll_discount_number);
        priceText = findViewById(R.id.tv_price);
        discountText = findViewById(R.id.tv_discount);
        originalPriceText = findViewById(R.id.tv_original_price);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        claimText2 = findViewById(R.id.tv_claim);

        ImageView closeImageView = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        closeImageView.setOnClickListener(new com.facebook.login.d_2(this, 22));

        //添加颜色反光效果
        tryButton = findViewById(R.id.btn_try);
        tryButton.setFlashEnabled(true);

        tryButton.setOnClickListener(new ButtonClickListener(this, 15));

        loadingPriceView = findViewById(R.id.v_loading_price);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void showItems(List<BillingProductInfo> products, ProductSelection productSelection) {
        // A null or empty list returns early and leaves every view and currentProduct untouched.
        if (products == null || products.isEmpty()) {
            return;
        }

        // selectedIndex must be a valid index into products, or get throws
        // IndexOutOfBoundsException.
        currentProduct = products.get(productSelection.selectedIndex);
        BillingProductInfo.PriceInfo2 priceInfo = currentProduct.getPriceInfo();
        // Currency.getInstance throws IllegalArgumentException for an unsupported ISO 4217 code,
        // and its toString is that code, so price labels read like "USD 7.99".
        Currency currency = Currency.getInstance(priceInfo.currencyCode);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double originalPrice = priceInfo.amount;
        PriceDetail details = currentProduct.priceDetail;

        //当前价格
        priceText.setText(AppPrefs.formatPrice(this, details, currency + " " + decimalFormat.format(originalPrice)));

        //折扣
        double percent;
        // Without a real discount a fixed 20% is shown; 0.2f widens to about 0.2000000030, so
        // percent * 100 truncates to 20 and the label reads -20%.
        if (!currentProduct.hasDiscount()) {
            percent = 0.2f;
        } else {
            percent = currentProduct.discount;
        }

        int discount = (int) (percent * 100);
        discountText.setText(String.format("-%s%%", discount));

        //原始价格
        originalPrice = originalPrice / (1 - percent);
        originalPriceText.setText(AppPrefs.formatPrice(this, details, currency + " " + decimalFormat.format(originalPrice)));

        // Only subscriptions update the claim text and the button; the claim price joins code and
        // amount with no space, such as USD7.99.
        if (currentProduct != null && currentProduct.isSubscription) {
            //claimText2
            claimText2.setText(getString(R.string.text_claim_subscription_with_price, AppPrefs.formatClaimPrice(this, details, currency + decimalFormat.format(priceInfo.amount))));

            //checkout按钮
            int trialDays = currentProduct.trialDays;
            // With zero trial days the button keeps the text it already had.
            if (trialDays > 0) {
                String days = getString(R.string.days_trial, trialDays);
                //价格文案
                String trialText = getString(R.string.btn_price_trail, AppPrefs.formatPrice(this, details, currency + decimalFormat.format(priceInfo.amount)));
                tryButton.setText(days + "\n" + trialText);

                // The plain text is set and then read back so the span offsets line up: for days
                // "3 days" (6 chars) and a 10-char trialText the string has 17 chars, the bold
                // size-18 span covers 0..6 and the size-10 span covers 6..17, newline included.
                SpannableStringBuilder spanPrice = new SpannableStringBuilder(tryButton.getText().toString());
                //Days
                spanPrice.setSpan(new AbsoluteSizeSpan(18, true), 0, days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //Price
                spanPrice.setSpan(new AbsoluteSizeSpan(10, true), days.length(), days.length() + 1 + trialText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //粗体
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spanPrice.setSpan(styleSpan, 0, days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tryButton.setText(spanPrice);
            }
        }
    }

    @Override
    public final void showProgress() {
        // Logs and closes the screen whenever the presenter calls this hook.
        LOG6.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void hideProgress() {
        // Undoes enableActions: the price views become visible and the loading placeholder is
        // removed.
        discountNumberLayout.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        originalPriceText.setVisibility(View.VISIBLE);
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final void enableActions() {
        LOG6.debug("==> showLoadingIabPrice");
        // While prices load, the discount row is GONE and frees its space, and the price texts are
        // INVISIBLE and keep theirs.
        discountNumberLayout.setVisibility(View.GONE);
        priceText.setVisibility(View.INVISIBLE);
        originalPriceText.setVisibility(View.INVISIBLE);
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public final LicenseUpgradePresenter.UpgradeMode getUpgradeMode() {
        return LicenseUpgradePresenter.UpgradeMode.CHRISTMAS;
    }

    @Override
    public final void showLoadingDialog() {
        // Also closes the screen, the same as showProgress.
        LOG6.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        // Only logs; nothing is refreshed when the user returns from the store.
        LOG6.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final long getInstallDays() {
        return IoUtils.getInstallDays(this);
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        // The stored launch count is widened to long, and it is 0 when the preferences or the key
        // are missing.
        return prefs != null ? prefs.getInt("launch_times", 0) : 0;
    }

    @Override
    public final void initTitleBar() { }

    // 点击返回按钮需二次确认
    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly; it only shows the confirmation dialog.
        new ConfirmExitDiscountDialogFragment().showSafely(this, "ConfirmExitDiscountDialogFragment");
    }

    /**
     * Exit confirmation hosted by ChristmasSaleActivity; the positive button gets a null listener,
     * and the negative button's listener is built from this fragment and the selector 6.
     */
    public static class ConfirmExitDiscountDialogFragment extends AlertDialogFragment.HostedDialogFragment<ChristmasSaleActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_christmas_discount);
            builder.setMessage(R.string.dialog_msg_exit_christmas_discount);
            builder.setPositiveButton(R.string.not_now, null);
            builder.setNegativeButton(R.string.give_up, new DialogClickListener(this, 6));
            return builder.build();
        }

        @Override
        public final void onStart() {
            // super.onStart shows the dialog first, and AlertDialog.getButton returns null before
            // the dialog is shown, so the recolouring has to come after it.
            super.onStart();
            Context context = getContext();
            if (context != null) {
                // The cast needs builder.build() to have returned an androidx AlertDialog.
                AlertDialog alertDialog = (AlertDialog) getDialog();
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

}
