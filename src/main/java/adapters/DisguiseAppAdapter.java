package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.DisguiseAppItem;
import ora.lib.applock.business.lockingscreen.LockingScreenHelper;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * The locked apps of the disguise lock screen; the check box shows whether an app is disguised and
 * a tap asks the listener to change it.
 */
public final class DisguiseAppAdapter extends RecyclerView.Adapter<DisguiseAppAdapter.ItemViewHolder> {
    public List<DisguiseAppItem> items;
    public Listener listener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_applock_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        DisguiseAppItem item = items.get(position);
        if (item.label == null) {
            item.label = LockingScreenHelper.loadAppLabel(holder.itemView.getContext(), item.packageName);
        }
        holder.nameView.setText(item.label);
        holder.iconView.setImageDrawable(LockingScreenHelper.loadAppIcon(holder.itemView.getContext(), item.packageName));
        holder.checkBox.setChecked(item.selected);
    }

    public interface Listener {
        void onItemToggled(DisguiseAppItem item);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            // The box shows the stored state until the change is saved.
            checkBox.setChecked(items.get(position).selected);
            if (listener != null) {
                listener.onItemToggled(items.get(position));
            }
        }
    }
}
