/*
 * Promotional upgrade screen driven by LicenseUpgradePresenter. The overrides supply the promotion
 * mode, the purchase scene name, the install days and the launch count read from the "main"
 * preferences. showItems fills the claim text and the try button from the first offered product's
 * price and trial. Several presenter callbacks only log, while showProgress and showLoadingDialog
 * close the screen. finish turns off the transition and, for users who are not Pro, may open the
 * one-off sale screen. Opening the screen clears the remove-ads suggestion flag in the same
 * preferences file.
 */
package ora.lib.common.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.clicklistener.ActivityClickListener;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.core.LicenseStatusHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import app.license.ui.LicenseUpgradeActivity;

import logging.Logger2;

import mvp.RequiresPresenter;

import ora.lib.main.ui.activity.SuggestOneSaleActivity;

import phone.master.clean.battery.antivirus.ora.R;

import app.notification.AppPrefs;

import text.StringFormatter;

import tasks.BillingProductInfo;
import tasks.PriceDetail;
import tasks.ProductSelection;

import util.IoUtils;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class SuggestUpgradePremiumActivity extends LicenseUpgradeActivity {

    public static final Logger2 LOG4 = new Logger2("SuggestUpgradePremiumActivity");
    public FlashButton tryButton;
    /**
     * Null until showItems gets a non-empty list, then holds the first item.
     */
    public BillingProductInfo mCurrentProduct = null;
    /**
     * Its text changes only when the first product has a trial.
     */
    public TextView claimTextView;

    @Override
    public final void initViews() {
        TextView descTv = findViewById(R.id.tv_desc);
        // Html.fromHtml renders any markup in the string resource as styled text.
        descTv.setText(Html.fromHtml(getString(R.string.desc_start_premium_features)));
        tryButton = findViewById(R.id.btn_try);

        ImageView closeIv = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        closeIv.setOnClickListener(new h0_2(this, 12));

        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new ActivityClickListener(this, 17));
        claimTextView = findViewById(R.id.tv_claim);
    }

    @Override
    public final long getInstallDays() {
        return IoUtils.getInstallDays(this);
    }

    @Override
    public final LicenseUpgradePresenter.UpgradeMode getUpgradeMode() {
        return LicenseUpgradePresenter.UpgradeMode.PROMOTION;
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestUpgradePremium";
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Reads key "launch_times" from the "main" preferences as an int, widened to long; a
        // missing key gives 0.
        return preferences != null ? preferences.getInt("launch_times", 0) : 0;
    }

    @Override
    public final void enableActions() {
        // Only logs here; the presenter's enable step needs no view changes on this screen.
        LOG4.debug("==> showLoadingIabPrice");
    }

    @LayoutRes
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_suggest_upgrade_premium;
    }

    @Override
    public final void showProgress() {
        LOG4.debug("==> showLicenseUpgraded");
        // Going through finish also runs the one-off sale check.
        finish();
    }

    @Override
    public final void showLoadingDialog() {
        LOG4.debug("==> showAsProLicenseUpgradedMode");
        // Same as showProgress: logs, then finish runs the sale check.
        finish();
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final void initTitleBar() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The enter animation is turned off before super.onCreate; finish does the same for exit.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Opening the screen sets "should_show_suggest_remove_ads" to false in "main"; apply
        // writes it in the background.
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOG4.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final void showItems(List<BillingProductInfo> items, ProductSelection productSelection) {
        // A null or empty list leaves the button and claim text as they were.
        if (items == null || items.isEmpty()) {
            return;
        }
        mCurrentProduct = items.get(0);
        // When the product is null or has no trial, the button reads "try for free" and the claim
        // text is left unchanged.
        if (mCurrentProduct != null && mCurrentProduct.hasTrial) {
            BillingProductInfo.PriceInfo2 priceInfo = mCurrentProduct.getPriceInfo();
            // Currency.getInstance throws IllegalArgumentException for an unknown code. The
            // Currency's toString is its ISO code, so amount 9.5 in USD with the "0.00" format
            // gives "USD9.50".
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            PriceDetail priceDetail = mCurrentProduct.priceDetail;
            NumberFormat priceFormat = new DecimalFormat("0.00");
            claimTextView.setText(getString(R.string.text_claim_subscription_with_price,
                    AppPrefs.getPriceText(this, priceDetail, currency + priceFormat.format(priceInfo.amount))));
            int trialTimes = mCurrentProduct.trialDays;
            // With 0 trial days, the claim text is set but the button keeps its earlier text.
            if (trialTimes > 0) {
                String txtPrice = currency + priceFormat.format(priceInfo.amount);
                String priceText = AppPrefs.getTrialPriceText(this, priceDetail, txtPrice);
                String time = getString(R.string.days_trial, trialTimes);
                // Two lines: the trial length, a newline, then the price line.
                String str = StringFormatter.join(time, "\n",
                        getString(R.string.btn_price_trail, priceText));
                tryButton.setText(str);
                // The span offsets assume the button text equals str. For example, if time is 7
                // characters long, indices 0–6 get 16dp bold. From index 7, the newline, to the
                // end the text gets 11dp and the translucent white color.
                SpannableStringBuilder builder = new SpannableStringBuilder(tryButton.getText().toString());
                builder.setSpan(new AbsoluteSizeSpan(16, true), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(11, true), time.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CCFFFFFF")), time.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tryButton.setText(builder);
            }
        } else {
            tryButton.setText(R.string.try_for_free);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Turning off the transition right after super.finish removes the exit animation.
        overridePendingTransition(0, 0);

        if (!LicenseStatusHandler.isPro(this)) {
            SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            // Pro users never reach this check. Others see the sale unless
            // "shud_show_suggest_one_off_sale" is false; missing preferences count as true.
            boolean showOneSale = preferences == null || preferences.getBoolean("shud_show_suggest_one_off_sale", true);
            if (showOneSale) {
                SuggestOneSaleActivity.launch(this);
            }
        }
    }
}
