package tabs;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kq.ResultCallback;
import kq.ScanPresenter;

import logging.Logger2;

import model.AppTrafficSummary;
import model.TrafficUsage;

import mvp.BasePresenterFragment;
import mvp.RequiresPresenter;

import netstats.AppNetworkStats;

import ora.lib.videocompress.ui.activity.MultiActionClickListener;

import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.presenter.NetworkPresenter;
import phone.master.ui.view.NetworkGrantPermissionView;
import phone.master.ui.view.NetworkResultsView;

/**
 * The Network tab: without usage access it asks for it (the grant button opens the usage access
 * settings through MultiActionClickListener mode 4); with access it scans the traffic and shows the
 * mobile and Wi-Fi totals and the apps that used the most.
 */
@RequiresPresenter(NetworkPresenter.class)
public class NetworkFragment extends BasePresenterFragment<ScanPresenter> implements ResultCallback {
    public static final Logger2 LOG = new Logger2("NetworkFragment");

    /**
     * How many apps get a row of their own; the rest are summed into the "others" row.
     */
    public static final int MAJOR_APPS_COUNT = 3;
    /**
     * A scan result is held back until this long after the scan started.
     */
    public static final long MIN_SCAN_DURATION = 1000L;

    public NetworkResultsView resultsView;
    public NetworkGrantPermissionView grantPermissionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        resultsView = view.findViewById(R.id.v_network_results);
        grantPermissionView = view.findViewById(R.id.v_network_grant_permission);
        grantPermissionView.grantButton.setOnClickListener(new MultiActionClickListener(this, 4));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasUsageAccess(requireContext())) {
            grantPermissionView.setVisibility(View.GONE);
            resultsView.setVisibility(View.VISIBLE);
            ScanPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.startScan(0, MIN_SCAN_DURATION);
            }
        } else {
            resultsView.setVisibility(View.GONE);
            grantPermissionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        ScanPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.cancelScan();
        }
        super.onStop();
    }

    @Override
    public void registerWithActivity() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateTitleBarImage(this);
        }
    }

    @Override
    public void showScanStarted() {
        resultsView.progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScanResult(Pair<List<TrafficUsage>, AppTrafficSummary> result) {
        NetworkResultsView view = resultsView;
        view.progressIndicator.setVisibility(View.GONE);
        long mobileTotal = 0;
        long wifiTotal = 0;
        if (result != null && result.first != null) {
            for (TrafficUsage usage : result.first) {
                mobileTotal += usage.mobile;
                wifiTotal += usage.wifi;
            }
        }
        List<AppNetworkStats> apps = new ArrayList<>();
        if (result != null && result.second != null && result.second.apps != null) {
            for (Object app : result.second.apps) {
                apps.add((AppNetworkStats) app);
            }
        }
        view.mobileTotal = mobileTotal;
        view.wifiTotal = wifiTotal;
        view.mobileApps = buildMajorApps(view, apps, false);
        view.wifiApps = buildMajorApps(view, apps, true);
        view.mobileSizeText.setText(utils.SystemProperties.formatSize(mobileTotal));
        view.wifiSizeText.setText(utils.SystemProperties.formatSize(wifiTotal));
        if (view.mobileSelected) {
            view.showMobileTab();
        } else {
            view.showWifiTab();
        }
    }

    /**
     * The apps with the most traffic on one network, biggest first, and one "others" row for the
     * rest. Apps without traffic on that network are left out.
     */
    public static ArrayList<NetworkResultsView.AppTrafficInfo> buildMajorApps(NetworkResultsView view,
                                                                           List<AppNetworkStats> apps, boolean isWifi) {
        ArrayList<AppNetworkStats> used = new ArrayList<>();
        for (AppNetworkStats app : apps) {
            if ((isWifi ? app.wifiBytes : app.mobileBytes) > 0) {
                used.add(app);
            }
        }
        Collections.sort(used, (a, b) -> Long.compare(isWifi ? b.wifiBytes : b.mobileBytes,
                isWifi ? a.wifiBytes : a.mobileBytes));
        ArrayList<NetworkResultsView.AppTrafficInfo> infos = new ArrayList<>();
        long othersBytes = 0;
        for (int i = 0; i < used.size(); i++) {
            if (i < MAJOR_APPS_COUNT) {
                infos.add(view.buildAppTraffic(used.get(i), isWifi, i));
            } else {
                AppNetworkStats app = used.get(i);
                othersBytes += isWifi ? app.wifiBytes : app.mobileBytes;
            }
        }
        if (othersBytes > 0) {
            AppNetworkStats others = new AppNetworkStats(-1);
            others.packageNames.add(NetworkResultsView.OTHERS_PACKAGE);
            others.appNames.add(view.getResources().getString(R.string.other));
            if (isWifi) {
                others.wifiBytes = othersBytes;
            } else {
                others.mobileBytes = othersBytes;
            }
            others.totalBytes = othersBytes;
            infos.add(view.buildAppTraffic(others, isWifi, infos.size()));
        }
        return infos;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
