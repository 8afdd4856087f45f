package appmanagerui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapter.AppListAdapter;

import app.core.AdUnlockHelper;

import appsize.AppSizeProvider;

import logging.Logger2;

import model.AppInfo;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import phone.master.clean.battery.antivirus.ora.R;

import provider.AppListProvider;

/**
 * One tab of the app manager: the installed apps sorted by the tab's type (0 name,
 * 1 installation, 2 size, 3 last used), ascending or descending. The last-used tab asks for usage
 * access until it is given.
 */
public class AppListFragment extends Fragment {
    public static final Logger2 LOG = new Logger2("AppListFragment");
    public static final String KEY_TAB_TYPE = "tab_type";

    /**
     * The apps the screen handed over, unsorted; null before the first load.
     */
    public List<AppInfo> apps;
    /**
     * The data this tab waits for to sort again: 2 the sizes, 3 the last-use times, 0 none.
     */
    public int loadState;
    public AppListAdapter adapter;
    public String searchText;
    public boolean isAscending;
    public int sortType;

    public View loadingView;
    public View emptyView;
    public View grantView;
    public RecyclerView recyclerView;

    public static AppListFragment newInstance(int tabType) {
        AppListFragment fragment = new AppListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TAB_TYPE, tabType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortType = getArguments() == null ? 0 : getArguments().getInt(KEY_TAB_TYPE);
        // Names read A to Z; dates, sizes and last uses show the newest or largest first.
        isAscending = sortType == 0;
        loadState = sortType >= 2 ? sortType : 0;
        adapter = new AppListAdapter((AppManagerActivity) requireActivity(), sortType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_manager_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
        loadingView = view.findViewById(R.id.v_loading);
        emptyView = view.findViewById(R.id.v_empty);
        grantView = view.findViewById(R.id.v_grant_usage);
        view.findViewById(R.id.btn_grant).setOnClickListener(v -> {
            try {
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } catch (android.content.ActivityNotFoundException e) {
                LOG.error("No usage access settings", e);
            }
        });
        FragmentActivity activity = getActivity();
        if (activity instanceof AppListProvider) {
            List<AppInfo> list = ((AppListProvider) activity).getAppList();
            apps = list;
            applyAppList(list == null ? new ArrayList<>() : new ArrayList<>(list));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the usage access settings with access given: the screen loads the last uses.
        FragmentActivity activity = getActivity();
        if (sortType == 3 && activity instanceof AppManagerActivity && !((AppListProvider) activity).isUsageAccessGranted()
                && AdUnlockHelper.hasUsageAccess(activity)) {
            ((AppManagerActivity) activity).getPresenter().refresh();
        }
    }

    /**
     * Shows the apps sorted by this tab's sort type and order.
     */
    public final void applyAppList(List<AppInfo> list) {
        Collections.sort(list, getComparator(sortType, isAscending));
        adapter.filterText = searchText;
        adapter.setApps(list);
        refresh();
    }

    /**
     * Sorts the shown apps again by the given type in the current order.
     */
    public final void sort(int type) {
        sortType = type;
        applyAppList(new ArrayList<>(adapter.allApps));
    }

    static Comparator<AppInfo> getComparator(int type, boolean ascending) {
        Comparator<AppInfo> comparator;
        switch (type) {
            case 1:
                comparator = (a, b) -> Long.compare(a.installTime, b.installTime);
                break;
            case 2: {
                AppSizeProvider sizes = AppSizeProvider.getInstance();
                comparator = (a, b) -> Long.compare(sizes.getAppSize(a.packageName), sizes.getAppSize(b.packageName));
                break;
            }
            case 3:
                comparator = (a, b) -> Long.compare(a.lastUsedTime, b.lastUsedTime);
                break;
            default:
                comparator = (a, b) -> {
                    String first = a.sortKey == null ? "" : a.sortKey;
                    String second = b.sortKey == null ? "" : b.sortKey;
                    return first.compareTo(second);
                };
                break;
        }
        return ascending ? comparator : comparator.reversed();
    }

    /**
     * Shows what the tab is in: loading, waiting for usage access (last-used tab), empty, or the
     * list.
     */
    public final void refresh() {
        if (recyclerView == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        boolean loading = activity instanceof AppListProvider && ((AppListProvider) activity).isLoading();
        boolean needsAccess = sortType == 3 && activity instanceof AppListProvider
                && !((AppListProvider) activity).isUsageAccessGranted();
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        grantView.setVisibility(!loading && needsAccess ? View.VISIBLE : View.GONE);
        boolean showList = !loading && !needsAccess;
        recyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(showList && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
