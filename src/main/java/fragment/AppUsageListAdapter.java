package fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.util.UiUtils;

import imageloader.ImageLoader;

import phone.master.clean.battery.antivirus.ora.R;

import usagemodel.UsageResult;

/**
 * Rows of the app diary: app icon, name and foreground time.
 */
public final class AppUsageListAdapter extends RecyclerView.Adapter<AppUsageListAdapter.ViewHolder> {
    private final List<UsageResult.AppUsage> apps = new ArrayList<>();

    public void setApps(List<UsageResult.AppUsage> list) {
        apps.clear();
        apps.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_diary_usage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UsageResult.AppUsage app = apps.get(position);
        holder.nameView.setText(app.appName);
        holder.timeView.setText(UiUtils.formatDuration(app.usageTime));
        ImageLoader.with(holder.itemView).load(app).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            timeView = itemView.findViewById(R.id.tv_usage_time);
        }
    }
}
