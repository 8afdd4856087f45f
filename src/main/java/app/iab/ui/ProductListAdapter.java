/*
 * Fills each product row in one of two ways. A trial product shows the try-for-free block with a
 * combined trial and after-trial price text. Other products show the price block: the formatted
 * price, an optional equivalent price per target period, a struck-through original price derived
 * from the discount, and a discount label. Prices use the currency symbol and two decimals,
 * periods are formatted through AppPrefs, and view types 1 and 2 from the base class pick the
 * recommended or regular row layout.
 */
package app.iab.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.AppPrefs;

import tasks.BillingProductInfo;
import tasks.PriceDetail;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

import phone.master.clean.battery.antivirus.ora.R;

public final class ProductListAdapter extends BaseProductAdapter {

    public ProductListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Called only for positions below getItemCount, which is 0 when items is null.
        BillingProductInfo productInfo = items.get(position);
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        Activity activity = this.activity;

        if (productInfo.hasTrial) {// If has trial, show price with trial view
            String period = "";
            PriceDetail priceDetail = productInfo.priceDetail;
            if (priceDetail != null) {
                period = AppPrefs.formatPeriod(activity, priceDetail);
                productHolder.periodView.setText(period);
            } else {
                productHolder.periodView.setVisibility(View.GONE);
            }

            String trial = activity.getString(R.string.days_trial, productInfo.trialDays);
            productHolder.tryForFreeView.setVisibility(View.VISIBLE);
            productHolder.priceContainerView.setVisibility(View.GONE);
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 currency.
            String currency = Currency.getInstance(productInfo.getPriceInfo().currencyCode).getSymbol();
            // Pattern 0.00 always prints two decimals, e.g. 9.9 becomes 9.90 and 4.999 becomes
            // 5.00.
            DecimalFormat formatter = new DecimalFormat("0.00");
            String after = activity.getString(R.string.price_after_trial,
                    AppPrefs.formatPriceWithPeriod(activity, productInfo.priceDetail,
                            currency + formatter.format(productInfo.getPriceInfo().amount)));
            // Joins the trial text and the after-trial price with a spaced middle dot.
            String priceWithTrial = String.format("%s \u00b7 %s", trial, after);
            productHolder.priceWithTrialView.setText(priceWithTrial);
        } else {// If not has trial, show the general price view
            productHolder.tryForFreeView.setVisibility(View.GONE);
            productHolder.priceContainerView.setVisibility(View.VISIBLE);

            BillingProductInfo.PriceInfo2 priceInfo = productInfo.getPriceInfo();
            Currency currencyInfo = Currency.getInstance(priceInfo.currencyCode);
            PriceDetail priceDetail = productInfo.priceDetail;
            DecimalFormat formatter = new DecimalFormat("0.00");

            // Unit 5 skips period formatting and shows just the symbol and amount.
            if (priceDetail != null && priceDetail.unit != 5) {
                String period = AppPrefs.formatPriceWithPeriod(activity, priceDetail,
                        currencyInfo.getSymbol() + formatter.format(priceInfo.amount));
                productHolder.priceView.setText(period);
            } else {
                productHolder.priceView.setText(currencyInfo.getSymbol() + formatter.format(priceInfo.amount));
            }

            boolean hasMonth = false;
            // Shown only when the selection asks for it and the product's own period is not
            // already exactly one of the target unit.
            if (selection != null && selection.showEquivalentPrice) {// Show the equivalent price per period first
                int tp = selection.equivalentPeriodUnit;

                if (priceDetail != null) {
                    if (priceDetail.unit != 5 &&
                            !(priceDetail.unit == tp && priceDetail.count == 1)) {
                        PriceDetail tpd = new PriceDetail(tp, 1);
                        // Scales the price by the ratio of durations, e.g. a plan of duration 12
                        // costing 24.00, converted to a target of duration 1, gives 24.00 / 12 * 1
                        // = 2.00.
                        double originPriceForMonth = priceInfo.amount / priceDetail.getDuration();
                        double tpPrice = originPriceForMonth * tpd.getDuration();
                        String tpPriceStr = AppPrefs.formatPriceWithPeriod(activity, tpd,
                                currencyInfo.getSymbol() + formatter.format(tpPrice));
                        productHolder.priceDescView.setText("= " + tpPriceStr);
                        productHolder.priceDescView.setVisibility(View.VISIBLE);
                        hasMonth = true;
                    }
                }
            }

            if (productInfo.hasDiscount()) {
                double d = productInfo.discount;
                // The struck-through original price appears only when no equivalent price already
                // filled priceDescView.
                if (!hasMonth) {
                    double originalPrice = 1 - d;
                    // Guards the division, since a discount near 1 would make the original price
                    // explode; e.g. amount 6.00 with discount 0.4 gives 6.00 / 0.6 = 10.00.
                    if (originalPrice > 0.001) {
                        if (priceDetail != null && priceDetail.unit == 5) {
                            double op = priceInfo.amount / originalPrice;
                            productHolder.priceDescView.setText(currencyInfo.getSymbol() + formatter.format(op));
                        } else {
                            double op = priceInfo.amount / originalPrice;
                            String priceDesc = AppPrefs.formatPriceWithPeriod(activity, priceDetail,
                                    currencyInfo.getSymbol() + formatter.format(op));
                            productHolder.priceDescView.setText(priceDesc);
                        }
                        productHolder.priceDescView.getPaint().setFlags(
                                productHolder.priceDescView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        productHolder.priceDescView.setVisibility(View.VISIBLE);
                    }
                }

                // Show discount if has
                if (d > 0 && d < 1) {
                    // Locale.US keeps ASCII digits; a discount of 0.35 prints -35%.
                    String discount = String.format(Locale.US, "-%.0f%%", d * 100);
                    productHolder.discountView.setText(discount);
                    productHolder.discountView.setVisibility(View.VISIBLE);
                }
            }

            // Same period handling as the trial branch: hidden when there is no price detail.
            if (priceDetail != null) {
                String period = AppPrefs.formatPeriod(activity, priceDetail);
                productHolder.periodView.setText(period);
            } else {
                productHolder.periodView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Activity activity = this.activity;
        ProductViewHolder holder;
        View v;

        // Any type other than 2, which from the base class means the selected type 1, gets the
        // recommended layout.
        if (viewType == 2) { // regular layout
            v = LayoutInflater.from(activity).inflate(R.layout.list_item_iab_info, parent, false);
            holder = new ProductViewHolder(v);
        } else { // recommended layout
            v = LayoutInflater.from(activity).inflate(R.layout.list_item_iab_info_recommend, parent, false);
            holder = new ProductViewHolder(v);
        }

        return holder;
    }

}
