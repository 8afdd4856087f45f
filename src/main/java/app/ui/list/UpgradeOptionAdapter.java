/*
 * Binds billing products to price rows: each row gets the currency symbol plus the amount to two
 * decimals, and a period label. Its description line shows either the price rescaled to one unit
 * of a chosen period or, for discounted products, the pre-discount price struck through, with a
 * percentage badge. BaseProductAdapter supplies items, the activity, the current selection and the
 * selected item. Every inflated row is also kept in views, so applyHighlight can restyle the
 * selected product's row after binding.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.iab.ui.BaseProductAdapter;

import app.notification.AppPrefs;

import tasks.BillingProductInfo;
import tasks.PriceDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * <pre>
 *     desc   : 界面相关，商品套餐列表适配器
 * </pre>
 */
public final class UpgradeOptionAdapter extends BaseProductAdapter
{
    /**
     * Grows by one per inflated row and is not cleared here; entries are in creation order, and
     * onBindViewHolder indexes it by adapter position.
     */
    public final ArrayList<View> views = new ArrayList<>();

    public UpgradeOptionAdapter(Activity activity)
    {
        super(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.list_item_upgrade_option, parent, false);
        views.add(itemView);
        return new ProductViewHolder(itemView);
    }


    /**
     * Looks up the row's views by id rather than through a holder, so it works on any view
     * inflated from this layout; true sets the recommended background and one highlight color on
     * all three texts, false restores the normal background with main and light text colors.
     */
    public void applyHighlight(View itemView, boolean highlight)
    {
        final View contentView = itemView.findViewById(R.id.rl_content);
        final TextView tvPeriod, tvPrice, tvPriceDesc;
        tvPeriod = itemView.findViewById(R.id.tv_period);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvPriceDesc = itemView.findViewById(R.id.tv_price_desc);

        if(highlight)
        {
            contentView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_recommend_list_item));
            int highLightColor = ContextCompat.getColor(activity, R.color.highlight_sku_color);

            tvPeriod.setTextColor(highLightColor);
            tvPrice.setTextColor(highLightColor);
            tvPriceDesc.setTextColor(highLightColor);
        }
        else
        {
            contentView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_list_item_upgrade_license));
            int mainTextColor = ContextCompat.getColor(activity, R.color.text_main);
            int lightTextColor = ContextCompat.getColor(activity, R.color.text_light);

            tvPeriod.setTextColor(mainTextColor);
            tvPrice.setTextColor(mainTextColor);
            tvPriceDesc.setTextColor(lightTextColor);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        BillingProductInfo product = items.get(position);
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        final TextView tvPeriod, tvPrice, tvPriceDesc;
        tvPeriod = productHolder.periodView;
        tvPrice = productHolder.priceView;
        tvPriceDesc = productHolder.priceDescView;
        BillingProductInfo.PriceInfo2 priceInfo = product.getPriceInfo();
        // Throws IllegalArgumentException if the code is not a known ISO 4217 currency.
        Currency currency = Currency.getInstance(priceInfo.currencyCode);
        PriceDetail priceDetail = product.priceDetail;
        // The pattern always gives two decimals, so 4.5 shows as 4.50; separators follow the
        // default locale.
        DecimalFormat formatter = new DecimalFormat("0.00");

        tvPrice.setText(currency.getSymbol() + formatter.format(priceInfo.amount));

        // hasSet records whether the description line already holds the rescaled price, so the
        // discount block below leaves it alone.
        final boolean trial = selection != null && selection.showEquivalentPrice;
        boolean hasSet = false;

        // With a trial, show the price converted to one unit of the trial period
        if( trial)
        {
            int period = (selection != null) ? selection.equivalentPeriodUnit : 2;
            if(priceDetail != null)
            {
                if ((priceDetail.unit != 5))
                {
                    // Rescaling is skipped when the product already spans exactly one unit of the
                    // target period.
                    if(priceDetail.unit != period || priceDetail.count != 1 )
                    {
                        PriceDetail weekPrice = new PriceDetail(period, 1);
                        // Scales by the ratio of the two periods' getValue() results; for example,
                        // if the product's value were 4 and the target's 1, an amount of 12.00
                        // would show as 3.00.
                        double newPrice = priceInfo.amount / priceDetail.getValue() * weekPrice.getValue();
                        tvPriceDesc.setText("= " + AppPrefs.formatPrice(activity, weekPrice, currency.getSymbol() + formatter.format(newPrice)));
                        tvPriceDesc.setVisibility(View.VISIBLE);
                        hasSet = true;
                    }
                }
            }
        }

        if (product.hasDiscount())
        {

            double discount = product.discount;
            if (!hasSet)
            {
                // Rebuilds the undiscounted price: with discount 0.25 and amount 7.50 the
                // struck-through text reads 10.00. The 0.001 guard avoids dividing by zero or a
                // near-zero share when the discount is 1 or close to it.
                double notDiscountPrice = 1 - discount;
                if (notDiscountPrice > 0.001)
                {
                    tvPriceDesc.setText(currency.getSymbol() + formatter.format(priceInfo.amount / notDiscountPrice));
                    // Adds the strike-through flag while keeping the paint's existing flags.
                    tvPriceDesc.getPaint().setFlags(tvPriceDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvPriceDesc.setVisibility(View.VISIBLE);
                }
            }

            if (discount > 0 && discount < 1)
            {
                // Locale.US keeps the badge format fixed: 0.25 gives "-25%", and the range check
                // keeps out zero and full discounts.
                String strDiscount = String.format(Locale.US, "-%.0f%%", discount * 100);
                TextView discountView = productHolder.discountView;
                discountView.setText(strDiscount);
                discountView.setVisibility(View.VISIBLE);
            }
        }

        if (priceDetail != null)
        {
            // Without a period detail the label is removed from layout rather than left blank.
            tvPeriod.setText(AppPrefs.formatPeriodLabel(activity, priceDetail) + ": ");
        }
        else
        {
            tvPeriod.setVisibility(View.GONE);
        }

        // Identity comparison with the base class's selected item; only that row is restyled,
        // through its entry in views.
        if (product == getSelectedItem())
        {
            applyHighlight(views.get(position), true);
        }
    }
}
