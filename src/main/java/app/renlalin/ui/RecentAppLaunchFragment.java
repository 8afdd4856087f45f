/*
 * Shows recent app launches as a list that can be switched between total, foreground and
 * background counts. onViewCreated finds the views, wires the list and registers two observers on
 * the activity's StatsViewModel. StatDurationObserver reloads launches when the period changes,
 * and AppLaunchListObserver copies the result into launchItems, updates the totals and calls
 * setSortType. setSortType derives the shown list from launchItems, empties the adapter and posts
 * the sorted list 200 ms later, while each row's bind reads sortType to pick which count it
 * prints.
 */
package app.renlalin.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.ClickActionListener;
import app.clicklistener.MultiActionClickListener;
import app.clicklistener.TabClickListener;
import app.transition.SlideFadeTransition;
import app.ui.permission.DispatchRunnable;
import app.util.CollectionUtils2;

import base.BaseSecureActivity;

import com.applovin.impl.sdk.utils.a0_2;

import duration.StatDurationClickListener;

import imageloader.ImageLoader;

import logging.Logger2;

import stats.StatsViewModel;

import utils.SystemProperties;

import ui.listener.ClickDispatcher;

import usage.AppLaunchInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Fragment displaying recent app launches with sorting by launch count.
 *
 */
public class RecentAppLaunchFragment extends Fragment {
    
    /**
     * Kept so the observers can reach the view's Context; set in onCreateView and read in
     * onViewCreated.
     */
    public View rootView;

    /**
     * Tab views whose selected state setSortType toggles; they are null until onViewCreated, so
     * setSortType must not run before it.
     */
    public View totalLaunchView;
    public View fgLaunchView;
    public View bgLaunchView;

    /**
     * StatDurationObserver shows the loading view and setSortType hides it again.
     */
    public View loadingView;
    public View emptyView;

    public RecyclerView recyclerView;

    /**
     * Any value other than 1 or 2 falls through to the total case, both when rows are bound and
     * when setSortType builds the list.
     */
    public int sortType = 0; // 0:total, 1:foreground, 2:background
    public final SlideFadeTransition appListSorter = new SlideFadeTransition();
    /**
     * Unfiltered launch data, refilled by AppLaunchListObserver; setSortType reads it to build the
     * list that is shown.
     */
    public final ArrayList launchItems = new ArrayList();
    
    // ===== 内部类：适配器 =====
    public final ListAdapter adapter = new ListAdapter(new AppLaunchInfo.DiffCallback()) {
        // Every row is a LaunchViewHolder because onCreateViewHolder ignores viewType.
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LaunchViewHolder vh = (LaunchViewHolder) holder;
            AppLaunchInfo item = (AppLaunchInfo) getItem(position);
            vh.bind(item);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LaunchViewHolder(parent);
        }
    };
    
    /**
     * Inner class so that bind can read the fragment's current sortType.
     */
    public final class LaunchViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final TextView appNameView;
        public final ImageView logoView;
        public final TextView launchCountView;
        public final View stopButton;
        
        public LaunchViewHolder(ViewGroup parent) {
            super(android.support.v4.media.b.e(parent, R.layout.list_item_recent_app_launch, parent, false));
            appNameView = (TextView) itemView.findViewById(com.ironsource.sdk.mediation.R.id.tv_app_name);
            logoView = (ImageView) itemView.findViewById(R.id.iv_app_logo);
            launchCountView = (TextView) itemView.findViewById(R.id.tv_launch_time);
            stopButton = itemView.findViewById(R.id.btn_stop);
        }
        
        /**
         * Fills the row and enables the stop button only for an app that is not already stopped
         * and that passes the stoppable check.
         */
        void bind(AppLaunchInfo item) {
            appNameView.setText(item.appName);

            // Example: foregroundCount 3 and backgroundCount 2 print 3 on the foreground tab, 2 on
            // the background tab and 5 on the total tab.
            int count;
            if (sortType == 1) {
                count = item.foregroundCount; // fg
            } else if (sortType == 2) {
                count = item.backgroundCount; // bg
            } else {
                count = item.foregroundCount + item.backgroundCount; // total
            }

            // count is passed both to choose the plural form and as the format argument.
            String launchCountText = itemView.getContext().getResources()
                    .getQuantityString(R.plurals.launch_count_holder, count, count);
            launchCountView.setText(launchCountText);

            ImageLoader.with(itemView)
                    .load(item)
                    .into(logoView);

            boolean enabled = true;
            Context context = itemView.getContext();
            String pkg = item.packageName;
            Logger2 logger = SystemProperties.LOG;
            boolean stopped;
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                stopped = (context.getPackageManager().getApplicationInfo(pkg, 0).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer found counts as not stopped, so the button then
                // depends only on the stoppable check.
                stopped = false;
            }

            if (!stopped) {
                Context context2 = itemView.getContext();
                // The stoppable result is cached on the item through stoppableChecked, so the
                // system-app lookup runs once per item, while the stopped flag is read again on
                // every bind.
                if (!item.stoppableChecked) {
                    // A package is stoppable only when it is non-null, contains neither of the two
                    // excluded substrings (the second in any letter case), and is not a system
                    // app.
                    item.stoppable = pkg != null && !pkg.contains("com.android.vending") && !pkg.toLowerCase().contains("google")
                            && !SystemProperties.isSystemApp(context2, pkg);
                    item.stoppableChecked = true;
                }
                if (!item.stoppable) {
                    enabled = false;
                }
            } else {
                enabled = false;
            }

            stopButton.setEnabled(enabled);
            stopButton.setOnClickListener(new MultiActionClickListener(2, this, item));
        }
        
    }
    
    public static final int TYPE_COUNT;
    
    /**
     * Records the mode, marks exactly one tab selected for 0, 1 or 2 and none for other values,
     * then rebuilds the shown list from launchItems.
     */
    public void setSortType(int type) {
        sortType = type;
        totalLaunchView.setSelected(type == 0);
        fgLaunchView.setSelected(type == 1);
        bgLaunchView.setSelected(type == 2);

        List sorted;
        boolean empty;
        ArrayList copy;

        // Modes 1 and 2 filter launchItems before sorting with their own comparator; any other
        // mode keeps every item and sorts a copy.
        if (type != 1) {
            if (type != 2) {
                sorted = new ArrayList(launchItems);
                Collections.sort(sorted, new com.applovin.exoplayer2.j.m_2(3));
            } else {
                // filter for bg items
                sorted = CollectionUtils2.filterToList(launchItems, new androidx.core.content.i_2(3));
                Collections.sort(sorted, new com.applovin.exoplayer2.j.l_2(4));
            }
        } else {
            // filter for fg items
            sorted = CollectionUtils2.filterToList(launchItems, new androidx.core.content.c_2(3));
            Collections.sort(sorted, new a0_2(2));
        }

        // Hidden here because this is the step that completes a load that StatDurationObserver
        // started.
        loadingView.setVisibility(View.GONE);

        empty = sorted.isEmpty();
        // The empty view is shown when the filtered list has no items.
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);

        // The adapter is emptied at once and the sorted list goes to a DispatchRunnable posted on
        // the RecyclerView 200 ms later, so the old rows clear before the new list arrives.
        copy = new ArrayList();
        adapter.submitList(copy);

        recyclerView.postDelayed(new DispatchRunnable(3, this, sorted), 200L);

    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_recent_app_launch, container, false);
        return rootView;
    }
    
    /**
     * When the list already has rows, rebinding them all reruns bind, which rereads each app's
     * stopped flag and the counts for the current sortType.
     */
    @Override
    public void onStart() {
        super.onStart();

        ListAdapter a = adapter;
        if (CollectionUtils2.isNotEmpty(a.getCurrentList())) {
            int count = a.getItemCount();
            a.notifyItemRangeChanged(0, count);
        }

    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.ll_stat_duration)
                .setOnClickListener(new StatDurationClickListener(this, 1));

        TextView tvStatDuration = (TextView) rootView.findViewById(R.id.tv_stat_duration);
        TextView totalText = (TextView) rootView.findViewById(R.id.tv_total_time);
        TextView fgText = (TextView) rootView.findViewById(R.id.tv_fg_time);
        TextView bgText = (TextView) rootView.findViewById(R.id.tv_bg_time);

        totalLaunchView = rootView.findViewById(R.id.v_total_launches);
        fgLaunchView = rootView.findViewById(R.id.v_fg_launches);
        bgLaunchView = rootView.findViewById(R.id.v_bg_launches);

        totalLaunchView.setOnClickListener(new TabClickListener(this, 24));
        fgLaunchView.setOnClickListener(new ClickActionListener(this, 22));
        bgLaunchView.setOnClickListener(new ClickDispatcher(this, 5));

        View listContainer = rootView.findViewById(R.id.rv_apps);
        recyclerView = (RecyclerView) listContainer;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        // LaunchItemAnimator reports each add animation finished at once, so rows posted by
        // setSortType appear without the default add animation.
        recyclerView.setItemAnimator(new LaunchItemAnimator());

        // These must be assigned before the observers below are registered, because both observers
        // use loadingView and emptyView.
        loadingView = rootView.findViewById(R.id.v_loading);
        emptyView = rootView.findViewById(R.id.v_empty);
        
        // Bind to StatsViewModel from BaseSecureActivity
        FragmentActivity activity = getActivity();
        // Nothing is observed unless the host is a BaseSecureActivity whose view model is a
        // StatsViewModel; otherwise the list stays empty and no totals are shown.
        if (activity instanceof BaseSecureActivity) {
            BaseSecureActivity secureActivity = (BaseSecureActivity) activity;
            if (secureActivity.getViewModel() instanceof StatsViewModel) {
                StatsViewModel statsVm = (StatsViewModel) secureActivity.getViewModel();
                // Observe duration from ViewModel
                statsVm.getPeriodMode().observe(getViewLifecycleOwner(), new StatDurationObserver(this, tvStatDuration));
                // Both observers use the view lifecycle owner, so they stop when the view is
                // destroyed and are registered again on the next onViewCreated.
                statsVm.getLaunchList().observe(getViewLifecycleOwner(), new AppLaunchListObserver(this, totalText, fgText, bgText));
            }
        }
    }
    
    static {
        TYPE_COUNT = 0;

    }
}
