package permissionadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import hi.AppDetailsClickListener;

import imageloader.ImageLoader;

import permissionmodel.AppScanResult;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The permission manager's page by app: each app with how many sensitive permissions it asks for.
 * A tap opens the app's permissions; searchFilter filters the apps by name.
 */
public final class PermissionAppAdapter extends RecyclerView.Adapter<PermissionAppAdapter.ViewHolder> {

    /**
     * Hears whether a search left the list empty.
     */
    public interface Listener {
        void onFilterResult(boolean empty);
    }

    public final Context activity;
    public final List<AppScanResult> allApps;
    public final List<AppScanResult> shownApps;
    public Listener listener;
    public final Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AppScanResult> result = new ArrayList<>();
            String query = constraint == null ? null : constraint.toString().toLowerCase(Locale.getDefault());
            for (AppScanResult app : allApps) {
                if (TextUtils.isEmpty(query) || (app.appName != null && app.appName.toLowerCase(Locale.getDefault()).contains(query))) {
                    result.add(app);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownApps.clear();
            shownApps.addAll((List<AppScanResult>) results.values);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onFilterResult(shownApps.isEmpty());
            }
        }
    };

    public PermissionAppAdapter(Context activity, List<AppScanResult> apps) {
        this.activity = activity;
        this.allApps = new ArrayList<>(apps);
        this.shownApps = new ArrayList<>(apps);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_permission_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppScanResult app = shownApps.get(position);
        holder.nameView.setText(app.appName);
        holder.countView.setText(holder.itemView.getResources().getQuantityString(R.plurals.text_sensitive_permission_count,
                app.permissionCount, app.permissionCount));
        ImageLoader.with(holder.itemView).load(app).into(holder.iconView);
        holder.itemView.setOnClickListener(new AppDetailsClickListener(1, app.packageName, this, app));
    }

    @Override
    public int getItemCount() {
        return shownApps.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            countView = itemView.findViewById(R.id.tv_permission_count);
        }
    }
}
