package adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.AppNotificationInfo;

import phone.master.clean.battery.antivirus.ora.R;

import telsara.TelsaRaManager;

/**
 * Launcher apps with a switch each: on cleans the app's notifications. The switches work only
 * while notification clean itself is enabled. appFilter narrows the list to names containing the
 * search text.
 */
public final class NotificationCleanSettingAdapter extends RecyclerView.Adapter<NotificationCleanSettingAdapter.AppViewHolder> {

    /**
     * The host screen of the list.
     */
    public interface ItemListener {
    }

    public final Context context;
    public ItemListener listener;
    public List<AppNotificationInfo> appList;
    public List<AppNotificationInfo> filteredAppList;
    public boolean enabled = false;

    public final Filter appFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AppNotificationInfo> source = appList;
            List<AppNotificationInfo> result;
            if (source == null || TextUtils.isEmpty(constraint)) {
                result = source;
            } else {
                String query = constraint.toString().toLowerCase(Locale.getDefault()).trim();
                result = new ArrayList<>();
                for (AppNotificationInfo info : source) {
                    String name = info.appName == null ? info.packageName : info.appName;
                    if (name.toLowerCase(Locale.getDefault()).contains(query)) {
                        result.add(info);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result == null ? 0 : result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredAppList = (List<AppNotificationInfo>) results.values;
            notifyDataSetChanged();
        }
    };

    public NotificationCleanSettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return filteredAppList == null ? 0 : filteredAppList.size();
    }

    @NonNull
    @Override
    public final AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_clean_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppNotificationInfo info = filteredAppList.get(position);
        try {
            holder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageDrawable(null);
        }
        holder.nameView.setText(info.appName);
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(info.cleanEnabled);
        holder.switchView.setEnabled(enabled);
        holder.itemView.setEnabled(enabled);
        holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            info.cleanEnabled = isChecked;
            TelsaRaManager.getInstance(context).setPackageCleanEnabled(info.packageName, isChecked);
        });
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final SwitchCompat switchView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            switchView = itemView.findViewById(R.id.sw_enable);
        }
    }
}
