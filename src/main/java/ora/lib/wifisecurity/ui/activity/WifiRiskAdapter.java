/*
 * Binds a list of RiskItem rows for a RecyclerView, each row being a
 * WifiSecurityMainActivity.RiskViewHolder whose text shows the item's message. The list given to
 * the constructor is kept by reference, not copied, so its contents at bind time decide what
 * appears.
 */
package ora.lib.wifisecurity.ui.activity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import wifirisk.RiskItem;

public final class WifiRiskAdapter extends RecyclerView.Adapter {
    public final List items;

    public WifiRiskAdapter(ArrayList riskList) {
        items = riskList;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WifiSecurityMainActivity.RiskViewHolder riskViewHolder = (WifiSecurityMainActivity.RiskViewHolder) holder;
        // The raw list is cast per row, so every element must be a RiskItem.
        final RiskItem item = (RiskItem) items.get(position);
        riskViewHolder.messageText.setText(item.message);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WifiSecurityMainActivity.RiskViewHolder(parent);
    }
}
