/*
 * Turns a list of per-app traffic records into rows that show an icon, a name, the bytes used, a
 * usage bar and a stop button. setFilterMode rebuilds filteredList from appList for one mode (0
 * mobile, 1 Wi-Fi, 2 total), keeping only apps with nonzero bytes for that mode. It then sorts the
 * list with a comparator chosen for the mode, shows or hides the host activity's empty view, and
 * refreshes every row. onBindViewHolder reads sortMode again, so each row shows the figures of the
 * mode the list was filtered by. Whether an app can be stopped is worked out once and cached on
 * its record.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.g.f.e_2;
import com.applovin.exoplayer2.j.n_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import imageloader.ImageLoader;
import logging.Logger2;
import comparators.IndexedComparator;
import trafficmodel.AppTrafficInfo;
import utils.JyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.networktraffic.ui.view.NetworkTrafficUsageBarView;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Adapter for network-traffic related applications
 */
public final class NetworkTrafficAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ThinkRecyclerView.b {

    public static final Logger2 LOG = Logger2.create(NetworkTrafficAppAdapter.class);

    public final FragmentActivity activity;
    /**
     * Source records; must be set before setFilterMode, which iterates it directly.
     */
    public List<AppTrafficInfo> appList;
    /**
     * Rows actually displayed. Stays null until the first setFilterMode, and getItemCount reports
     * 0 while it is null.
     */
    public ArrayList filteredList;
    /**
     * 0 = mobile, 1 = Wi-Fi, 2 = total. Any other value filters out every app and leaves the list
     * unsorted.
     */
    public int sortMode;
    /**
     * setFilterMode casts this to NetworkTrafficMainActivity, so any non-null value must be that
     * activity or the cast throws.
     */
    public Callback2 callback;

    public NetworkTrafficAppAdapter(FragmentActivity activity) {
        this.activity = activity;
        // The adapter starts in mode 2, so a first setFilterMode(2, false) returns at once and no
        // list is ever built; the first call must pass true.
        sortMode = 2;
    }

    public final void setFilterMode(int mode, boolean isForceRefreshUI) {
        // Nothing is rebuilt when the mode is unchanged unless forced, so callers must force a
        // rebuild after replacing appList.
        if (mode == sortMode && !isForceRefreshUI) {
            return;
        }

        sortMode = mode;

        // The same list instance is reused after the first call, so filteredList is never swapped
        // out from under the adapter.
        if (filteredList == null) {
            filteredList = new ArrayList();
        } else {
            filteredList.clear();
        }

        // filter out apps with specific criteria
        for (AppTrafficInfo app : appList) {
            // Example: an app with mobileBytes 0 and wifiBytes 5000 is dropped in mode 0 but kept
            // in mode 1, and in mode 2 only if its totalBytes is above 0.
            switch (sortMode) {
                case 0:
                    if (app.mobileBytes > 0) {
                        filteredList.add(app);
                    }
                    break;
                case 1:
                    if (app.wifiBytes > 0) {
                        filteredList.add(app);
                    }
                    break;
                case 2:
                    if (app.totalBytes > 0) {
                        filteredList.add(app);
                    }
                    break;
            }
        }

        Comparator comparator;
        switch (sortMode) {
            case 0:
                comparator = new IndexedComparator(3);
                break;
            case 1:
                comparator = new n_2(2);
                break;
            case 2:
                comparator = new e_2(3);
                break;
            default:
                comparator = null;
                break;
        }
        // With an unknown mode there is no comparator, and the list, already empty, is left as it
        // is.
        if (comparator != null) {
            Collections.sort(filteredList, comparator);
        }

        LOG.debug("data prepared for exhibition");

        // The empty view is updated from the new count before the rows are refreshed.
        if (callback != null) {
            boolean isEmpty = isEmpty();
            NetworkTrafficMainActivity mainActivity = ((NetworkTrafficMainActivity) callback);
            mainActivity.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }

        // Rebinds every row, because filtering can change both the number and the order of
        // entries.
        notifyDataSetChanged();
    }

    @Override
    public final @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_network_traffic_app, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LOG.debug("==> onBindViewHolder, position " + position);
        // The position indexes the filtered and sorted list, not appList.
        AppTrafficInfo app = (AppTrafficInfo) filteredList.get(position);
        AppViewHolder appViewHolder = (AppViewHolder) holder;

        // A record with no package name or no app name is logged, and none of the row's views are
        // set.
        if (app.packageNames == null || app.packageNames.isEmpty()) {
            LOG.error("no available package name for uid: " + app.uid, null);
            return;
        }

        if (app.appNames == null || app.appNames.isEmpty()) {
            LOG.error("no available app name for uid: " + app.uid, null);
            return;
        }

        // show app icon
        ImageLoader.with(activity).load(app).applyDefaults()
                .placeholder(R.drawable.ic_vector_default_placeholder)
                .into(appViewHolder.icon);

        // show app name
        appViewHolder.nameView.setText(getAppName(app));

        // show used traffic and traffic usage bar
        long usedBytes = 0;
        // The progress value and the byte count come from the current mode. Mode 2 shows mobile
        // plus Wi-Fi rather than totalBytes: 1000 + 3000 shows as 4000 bytes.
        int progress = 0;
        switch (sortMode) {
            case 0:
                progress = app.mobileProgress;
                usedBytes = app.mobileBytes;
                break;
            case 1:
                progress = app.wifiProgress;
                usedBytes = app.wifiBytes;
                break;
            case 2:
                progress = app.totalProgress;
                usedBytes = app.mobileBytes + app.wifiBytes;
                break;
            default:
        }
        appViewHolder.usedBytesView.setText(JyUtils.formatBytes(usedBytes));
        NetworkTrafficUsageBarView usageBar = appViewHolder.usageBar;
        // The bar's fields are written directly and are not redrawn on their own, so invalidate()
        // is required afterwards.
        usageBar.progress = progress;
        usageBar.mode = sortMode;
        usageBar.wifiBytes = app.wifiBytes;
        usageBar.mobileBytes = app.mobileBytes;
        usageBar.invalidate();

        // stop button
        appViewHolder.stopButton.setEnabled(isStoppable(app));
        // A new listener is created on every bind and captures this row's record, so a recycled
        // holder never acts on a previous app.
        appViewHolder.stopButton.setOnClickListener(new AppClickListener(0, this, app));
    }

    @Override
    public final int getItemCount() {
        return filteredList == null ? 0 : filteredList.size();
    }

    @Override
    public final boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * determine if the given app can be force-stopped
     */
    private boolean isStoppable(AppTrafficInfo app) {
        String packageName = app.getPackageName();
        boolean isStopped;
        // If the package can no longer be found, it is treated as not stopped and the cached check
        // decides.
        try {
            // 0x200000: the package is already in the stopped state
            isStopped = (activity.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            isStopped = false;
        }
        if (isStopped) {
            return false;
        }

        // checkStoppable runs at most once per record, and its result is kept on the record for
        // later binds.
        if (!app.stoppableChecked) {
            app.stoppable = checkStoppable(activity.getApplicationContext(), app);
            app.stoppableChecked = true;
        }

        if (!app.stoppable) {
            return false;
        }

        return true;
    }

    private boolean checkStoppable(Context argContext, AppTrafficInfo app) {
        String packageName = app.getPackageName();

        // The app counts as stoppable only when it has a package list, none of its packages is the
        // excluded store package, its name lacks the excluded substring, and JyUtils does not
        // exclude it.
        return app.packageNames != null
                && !app.packageNames.contains("com.android.vending")
                && !packageName.toLowerCase().contains("google")
                && !JyUtils.isExcludedPackage(argContext, packageName);
    }

    @NonNull
    private String getAppName(AppTrafficInfo app) {
        // The first name is used. onBindViewHolder has already returned for a null or empty name
        // list.
        String appName = app.appNames.get(0);
        return appName;
    }

    public interface Callback2 { }

    /**
     * Looks up each child view once, when the row is created, so binding does no view searches.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final Button stopButton;
        public final TextView nameView;
        public final NetworkTrafficUsageBarView usageBar;
        public final TextView usedBytesView;

        public AppViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            stopButton = view.findViewById(R.id.btn_stop);
            nameView = view.findViewById(R.id.tv_app_name);
            usageBar = view.findViewById(R.id.v_usage_bar);
            usedBytesView = view.findViewById(R.id.tv_used_bytes);
        }
    }

}
