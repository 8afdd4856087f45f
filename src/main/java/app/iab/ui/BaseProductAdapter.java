/*
 * Holds the billing products shown in a RecyclerView, with one optional selected index from a
 * ProductSelection that decides both getSelectedItem and which layout type a row uses. Item clicks
 * go from each ProductViewHolder to the ItemClickListener along with the clicked product. Binding
 * and view creation are left to subclasses.
 */
package app.iab.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tasks.BillingProductInfo;
import tasks.ProductSelection;

import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

public abstract class BaseProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;

    public List<BillingProductInfo> items;
    public ItemClickListener itemClickListener;
    /**
     * Null means no selection: no selected item, and every row gets the regular type.
     */
    public ProductSelection selection = null;

    public BaseProductAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public interface ItemClickListener {
        void onItemClick(int position, BillingProductInfo productInfo);
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView priceView;
        public final TextView priceDescView;
        public final TextView periodView;
        public final TextView discountView;
        public final TextView priceWithTrialView;
        public final View tryForFreeView;
        public final View priceContainerView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            priceDescView = itemView.findViewById(R.id.tv_price_desc);
            periodView = itemView.findViewById(R.id.tv_period);
            discountView = itemView.findViewById(R.id.tv_discount);
            priceWithTrialView = itemView.findViewById(R.id.tv_price_with_trial);
            tryForFreeView = itemView.findViewById(R.id.rl_try_for_free);
            priceContainerView = itemView.findViewById(R.id.ll_price);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // getBindingAdapterPosition is -1 while the row is not bound, so the range check drops
            // such clicks as well as stale ones past the list end.
            if (itemClickListener != null && items != null) {
                int position = getBindingAdapterPosition();
                if (position >= 0 && position < items.size()) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        }
    }

    public final BillingProductInfo getSelectedItem() {
        // Example: selectedIndex 1 with three items returns the second item; an index of 3 or a
        // negative one returns null.
        int selPos = (selection != null) ? selection.selectedIndex : -1;
        return (selPos >= 0 && items != null && items.size() > selPos)
                ? items.get(selPos)
                : null;
    }

    @Override
    public final int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        if (position >= 0 && items != null && position < items.size()) {
            // The id comes from the product id's hashCode, so equal product ids share one id;
            // out-of-range positions get -1.
            return items.get(position).productId.hashCode();
        }
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 only for the position equal to a non-negative selectedIndex, e.g. index 0 makes
        // row 0 type 1 and rows 1 and up type 2.
        return ((selection != null) ? selection.selectedIndex : -1) >= 0 && selection.selectedIndex == position
                ? 1 // selected item, recommended layout
                : 2; // other items, regular layout
    }

}
