package adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.List;
import java.util.Locale;

import app.common.util.UiUtils;

import appsize.AppSizeProvider;

import imageloader.ImageLoader;

import model.AppInfo;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

/**
 * Rows of one app manager tab: check box, icon, name and the tab's detail (version, install
 * date, size or last use). The check box adds the app to the screen's selection; a tap on the row
 * opens the app's info sheet. The search text filters the rows by name.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    /**
     * The screen's hook for the list; the screen hands one to every tab.
     */
    public interface Callback {
    }

    public final AppManagerActivity activity;
    /**
     * The tab type: 0 name, 1 installation, 2 size, 3 last used.
     */
    public final int tabType;
    public final List<AppInfo> allApps = new ArrayList<>();
    public final List<AppInfo> shownApps = new ArrayList<>();
    public String filterText;

    public AppListAdapter(AppManagerActivity activity, int tabType) {
        this.activity = activity;
        this.tabType = tabType;
    }

    /**
     * Shows the apps in the given order, filtered by the current search text.
     */
    public void setApps(List<AppInfo> apps) {
        allApps.clear();
        allApps.addAll(apps);
        shownApps.clear();
        shownApps.addAll(filter(allApps, filterText));
        notifyDataSetChanged();
    }

    static List<AppInfo> filter(List<AppInfo> apps, String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>(apps);
        }
        String query = text.toLowerCase(Locale.getDefault());
        List<AppInfo> result = new ArrayList<>();
        for (AppInfo app : apps) {
            if (app.appName != null && app.appName.toLowerCase(Locale.getDefault()).contains(query)) {
                result.add(app);
            }
        }
        return result;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo app = shownApps.get(position);
        Context context = holder.itemView.getContext();
        holder.nameView.setText(app.appName);
        holder.detailView.setText(getDetail(context, app));
        ImageLoader.with(holder.itemView).load(app).into(holder.iconView);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(activity.selectedPackages.contains(app.packageName));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                activity.selectedPackages.add(app.packageName);
            } else {
                activity.selectedPackages.remove(app.packageName);
            }
            activity.refreshOtherTabs();
        });
        holder.itemView.setOnClickListener(v -> showAppInfo(app));
    }

    private String getDetail(Context context, AppInfo app) {
        switch (tabType) {
            case 1:
                return UiUtils.formatRelativeDate(context, app.installTime);
            case 2: {
                long size = AppSizeProvider.getInstance().getAppSize(app.packageName);
                return size == AppSizeProvider.SIZE_UNKNOWN ? context.getString(R.string.calculating) : CurrencyUtils.formatFileSize(size);
            }
            case 3:
                return app.lastUsedTime > 0 ? UiUtils.formatRelativeDate(context, app.lastUsedTime) : context.getString(R.string.text_never_used);
            default:
                return app.versionName == null ? "" : app.versionName;
        }
    }

    private void showAppInfo(AppInfo app) {
        AppManagerActivity.AppInfoDialog dialog = new AppManagerActivity.AppInfoDialog();
        Bundle arguments = new Bundle();
        arguments.putString("APP_PKG_NAME", app.packageName);
        arguments.putLong("APP_DATE", app.installTime);
        arguments.putString("APP_NAME", app.appName);
        arguments.putString("APP_VERSION", app.versionName);
        dialog.setArguments(arguments);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            dialog.show(activity.getSupportFragmentManager(), "AppInfoDialog");
        }
    }

    @Override
    public int getItemCount() {
        return shownApps.size();
    }

    /**
     * Filters the adapter's rows by app name; null or empty text shows every app.
     */
    public static final class AppNameFilter extends Filter {
        public final AppListAdapter adapter;

        public AppNameFilter(AppListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String text = constraint == null ? null : constraint.toString();
            List<AppInfo> apps = AppListAdapter.filter(new ArrayList<>(adapter.allApps), text);
            FilterResults results = new FilterResults();
            results.values = apps;
            results.count = apps.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            adapter.filterText = constraint == null ? null : constraint.toString();
            adapter.shownApps.clear();
            adapter.shownApps.addAll((List<AppInfo>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView detailView;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            detailView = itemView.findViewById(R.id.tv_detail);
        }
    }
}
