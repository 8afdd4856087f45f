package permissionadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import permissionmodel.SpecialAccessItem;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The special access rows; a tap goes to the listener, which opens that access's system settings.
 */
public final class SpecialAccessAdapter extends RecyclerView.Adapter<SpecialAccessAdapter.ItemViewHolder> {

    public interface OnSpecialAccessClickListener {
        void onSpecialAccessClick(SpecialAccessItem item);
    }

    public final Context context;
    public final List<SpecialAccessItem> items;
    public final OnSpecialAccessClickListener listener;

    public SpecialAccessAdapter(Context context, List<SpecialAccessItem> items, OnSpecialAccessClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_special_access, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SpecialAccessItem item = items.get(position);
        holder.titleView.setText(item.title);
        holder.iconView.setImageResource(item.iconRes);
        holder.itemView.setOnClickListener(v -> listener.onSpecialAccessClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
