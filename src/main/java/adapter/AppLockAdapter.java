package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import appinfo.AppLockAppInfo;
import ora.lib.applock.business.lockingscreen.LockingScreenHelper;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * The apps that can be added to app lock, with a check box each and a search filter on the label.
 */
public final class AppLockAdapter extends RecyclerView.Adapter<AppLockAdapter.AppViewHolder> {
    public final Activity activity;
    public final HashSet<AppLockAppInfo> selectedApps = new HashSet<>();
    public List<AppLockAppInfo> allApps = new ArrayList<>();
    public List<AppLockAppInfo> items = new ArrayList<>();
    public Runnable selectionChangedListener;

    public final Filter appFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<AppLockAppInfo> filtered = new ArrayList<>();
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
            for (AppLockAppInfo app : allApps) {
                String label = app.label == null ? app.packageName : app.label;
                if (query.isEmpty() || label.toLowerCase(Locale.ROOT).contains(query)) {
                    filtered.add(app);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<AppLockAppInfo>) results.values;
            notifyDataSetChanged();
        }
    };

    public AppLockAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setApps(List<AppLockAppInfo> apps) {
        allApps = apps == null ? new ArrayList<>() : new ArrayList<>(apps);
        items = new ArrayList<>(allApps);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_applock_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppLockAppInfo app = items.get(position);
        holder.nameView.setText(app.label == null ? app.packageName : app.label);
        holder.iconView.setImageDrawable(LockingScreenHelper.loadAppIcon(activity, app.packageName));
        holder.checkBox.setChecked(selectedApps.contains(app));
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBox checkBox;

        public AppViewHolder(View itemView) {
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
            if (position < 0 || position >= items.size()) {
                return;
            }
            AppLockAppInfo app = items.get(position);
            if (!selectedApps.remove(app)) {
                selectedApps.add(app);
            }
            notifyItemChanged(position);
            if (selectionChangedListener != null) {
                selectionChangedListener.run();
            }
        }
    }
}
