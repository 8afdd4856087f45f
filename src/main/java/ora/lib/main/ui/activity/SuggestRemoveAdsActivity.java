/*
 * Shows a remove-ads promotion by overriding the hooks of LicenseUpgradeActivity in PROMOTION
 * mode. onCreate clears the "should_show_suggest_remove_ads" preference. showItems fills the claim
 * text and a two-line trial button from the first product. Each way out goes through finish, and
 * for a non-pro user it chains to SuggestOneSaleActivity unless that screen's preference flag has
 * already been cleared. Because showProgress and showLoadingDialog also call finish, they chain
 * the same way.
 */
package ora.lib.main.ui.activity;

import text.StringFormatter;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import tasks.BillingProductInfo;
import tasks.PriceDetail;
import tasks.ProductSelection;
import app.callback2.PositionClickListener;
import app.notification.AppPrefs;
import app.core.LicenseStatusHandler;
import app.clicklistener.ActionClickListener;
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
public class SuggestRemoveAdsActivity extends LicenseUpgradeActivity {

    public static final AppLogger LOG = new AppLogger("SuggestRemoveAdsActivity");

    /**
     * Assigned in initViews; showItems writes to both, so initViews must run first.
     */
    public TextView claimTextView;
    public Button tryButton;

    public BillingProductInfo currentProduct = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on open, so this flag stops being true as soon as the screen has been shown
        // once.
        final SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
        WindowUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.transparent_black));
    }

    @Override
    public final LicenseUpgradePresenter.UpgradeMode getUpgradeMode() {
        return LicenseUpgradePresenter.UpgradeMode.PROMOTION;
    }

    @Override
    @LayoutRes
    public final int getLayoutResId() {
        return R.layout.activity_suggest_remove_ads;
    }

    @Override
    public final void initTitleBar() {
    }

    /**
     * Closes the screen through finish, which may then open the one-off sale screen.
     */
    @Override
    public final void showLoadingDialog() {
        LOG.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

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
     * Only logs; this screen has no loading placeholder to show.
     */
    @Override
    public final void enableActions() {
        LOG.debug("==> showLoadingIabPrice");
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    /**
     * The finish transition is suppressed first. The sale screen is then launched from this
     * Activity, so no new-task flag is added and its own transition is cleared.
     */
    @Override
    public final void finish() {
        super.finish();

        // Suppress the finish animation
        overridePendingTransition(0, 0);
        if (!LicenseStatusHandler.isPro(this)) {
            final SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);

            // The default is true, both when the preferences are missing and when the key was
            // never written. The sale screen is therefore offered until its own onCreate stores
            // false.
            boolean shouldShowSuggestOneSaleActivity = true;
            if (prefs != null) {
                shouldShowSuggestOneSaleActivity = prefs.getBoolean("shud_show_suggest_one_off_sale", true);
            }

            if (shouldShowSuggestOneSaleActivity) {
                SuggestOneSaleActivity.launch(this);
            }
        }
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestRemoveAds";
    }

    @Override
    public final void showProgress() {
        LOG.debug("==> showLicenseUpgraded");
        finish();
    }

    /**
     * Empty because enableActions hides nothing that would need restoring.
     */
    @Override
    public final void hideProgress() {
    }

    @Override
    public final void initViews() {
        TextView descTextView = (TextView) findViewById(R.id.tv_desc);
        // The string resource is parsed as HTML, so its markup is rendered rather than shown as
        // text.
        descTextView.setText(Html.fromHtml(getString(R.string.desc_start_free_trial_no_color)));
        tryButton = (Button) findViewById(R.id.btn_try);

        ActionClickListener listener = new ActionClickListener(this, 27);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(listener);

        tryButton.setOnClickListener(new PositionClickListener(this, 21));

        claimTextView = (TextView) findViewById(R.id.tv_claim);

    }

    @Override
    public final void showItems(List<BillingProductInfo> list, ProductSelection productSelection) {
        // With a null or empty list the button keeps its layout text and the claim text is left
        // unchanged.
        if (list != null && !list.isEmpty()) {
            currentProduct = list.get(0);
            // When the first entry is null or has no trial, the button gets the plain free-trial
            // label and no price text is written.
            if (currentProduct == null || !currentProduct.hasTrial) {
                tryButton.setText(R.string.try_for_free);
                return;
            }
            BillingProductInfo.PriceInfo2 priceInfo = currentProduct.getPriceInfo();
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            PriceDetail priceDetail = currentProduct.priceDetail;
            DecimalFormat df = new DecimalFormat("0.00");
            // The claim text concatenates the currency code, whereas the button below uses the
            // upper-cased symbol for the default locale, e.g. "$" for USD.
            claimTextView.setText(getString(R.string.text_claim_subscription_with_price, AppPrefs.formatClaimPrice(this, priceDetail, currency + df.format(priceInfo.amount))));
            int trialDays = currentProduct.trialDays;
            // With zero or negative trial days, the claim text is still set but the button keeps
            // its earlier text.
            if (trialDays > 0) {
                String trialPeriod = getString(R.string.days_trial, trialDays);
                String afterTrialPeriodText = getString(R.string.after_trial, AppPrefs.formatPrice(this, priceDetail, currency.getSymbol().toUpperCase() + df.format(priceInfo.amount)));
                // The first line is the after-trial price and the second is the trial length. The
                // span offsets below depend on this exact order.
                String buttonText = StringFormatter.concat(afterTrialPeriodText, "\n", trialPeriod);
                tryButton.setText(buttonText);
                // Spans are built over the text read back from the button, which matches
                // buttonText, so offsets taken from afterTrialPeriodText and buttonText line up.
                SpannableStringBuilder sb = new SpannableStringBuilder(tryButton.getText().toString());
                ForegroundColorSpan fcs = new ForegroundColorSpan(getColor(R.color.disable_mask));

                // With the second argument true the sizes are in dp: 16 dp for the price line and
                // 11 dp for the trial line.
                AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(16, true);
                AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(11, true);

                // For an 8-character first part and a 6-character trial text, buttonText is 15
                // characters long. The large bold span covers 0–8 and the small grey spans cover
                // 8–15, newline included.
                sb.setSpan(bigSizeSpan, 0, afterTrialPeriodText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(smallSizeSpan, afterTrialPeriodText.length(), buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(fcs, afterTrialPeriodText.length(), buttonText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, afterTrialPeriodText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tryButton.setText(sb);
            }
        }
    }
}
