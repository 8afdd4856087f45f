/*
 * Screen that shows overall and per-app network traffic, split into mobile and wifi. onStart
 * either shows the grant view or asks NetworkTrafficMainPresenter to scan while a scan animation
 * plays. When the scan ends, the presenter calls showCleanResult, which fills the totals, the
 * stacked bar chart and the app list from one result pair. The sortType field is the stats type
 * sent to the presenter and also picks the chart's label format, while the adapter's sortMode
 * picks the mobile, wifi or both filter. Closing the screen goes through an interstitial ad
 * callback before the activity finishes.
 */
package ora.lib.networktraffic.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.media3.exoplayer.offline.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvotra.core.AdsManager;
import com.facebook.internal.h0_2;
import com.facebook.login.f_2;
import com.github.mikephil.charting.data.BarEntry;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.common.util.UiUtils;
import app.ui.NetworkTrafficAppAdapter;
import animation.ScanStartRunnable;
import mvp.RequiresPresenter;
import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import logging.Logger2;
import app.ui.clean.CleanResultView;
import app.ui.clean.ProgressListener;
import app.indexing.DispatchRunnable;
import utils.SystemProperties;
import ui.StringAxisFormatter;
import app.core.AdUnlockHelper;
import ui.listener.ClickDispatcher;
import ui.listener.PeriodList;
import ui.listener.TrafficScrollListener;
import media.MediaScanner;
import model.AppTrafficSummary;
import model.TrafficUsage;
import app.ui.task.MultiTaskRunnable;
import app.ui.task.UiTaskRunnable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import k2.i_2;
import k2.j_2;

import ora.lib.common.ui.view.ScanAnimationView;
import ora.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import ora.lib.networktraffic.ui.view.NetworkTrafficChart;
import ora.lib.networktraffic.ui.view.SegmentControl;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The activity implements CleanResultView so the presenter can drive it. It sets itself as the
 * adapter's callback, which is why it also implements NetworkTrafficAppAdapter.Callback2.
 */
@RequiresPresenter(NetworkTrafficMainPresenter.class)
public class NetworkTrafficMainActivity extends BaseFinishActivity<ProgressListener> implements CleanResultView, NetworkTrafficAppAdapter.Callback2, MediaScanner {
    public static final Logger2 LOG = new Logger2("NetworkTrafficMainActivity");
    public View grantUsageView;
    public View preparingView;
    public ScanAnimationView scanAnimationView;
    public View resultView;
    public SegmentControl segmentControl;
    public TextView mobileTotalText;
    public TextView wifiTotalText;
    public NetworkTrafficChart barChart;
    public View separatorView;
    public TextView sortByText;
    public ThinkRecyclerView appsRecyclerView;
    public ProgressBar loadingProgressBar;
    public NetworkTrafficAppAdapter adapter;
    // Empty state
    public View emptyView;
    /**
     * Main-thread handler that applySortType uses to post follow-up work after the label and
     * filter have changed.
     */
    public Handler mainHandler;
    /**
     * Set to true by showCleanResult. onStart checks it so that coming back to the screen after a
     * result only refreshes the list instead of starting another scan.
     */
    public boolean showingResult = false;
    /**
     * Stats type passed to the presenter when a scan starts. updateChart reads it again to choose
     * day or time labels. It is separate from the adapter's sortMode.
     */
    public int sortType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_traffic_main);
        // Created before any listener can call applySortType, since that method posts to this
        // handler.
        mainHandler = new Handler(Looper.getMainLooper());
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_network_traffic);
        configure.setOnBackClickListener(new ClickActionListener(this, 18));
        configure.apply();

        grantUsageView = findViewById(R.id.v_grant_usage);
        Button grantBtn = grantUsageView.findViewById(R.id.btn_grant);
        grantBtn.setOnClickListener(new ClickDispatcher(this,0));

        preparingView = findViewById(R.id.rl_preparing);
        scanAnimationView = findViewById(R.id.preparing_scan_view);

        resultView = findViewById(R.id.ll_result);
        segmentControl = findViewById(R.id.seg_control);
        segmentControl.setPadding(3.0F);
        segmentControl.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_segment_control_view));
        Drawable bgNormal = ContextCompat.getDrawable(this, R.drawable.bg_state_button_normal);
        Drawable bgSelected = ContextCompat.getDrawable(this, R.drawable.bg_state_button_selected);
        segmentControl.setupSegments(new PeriodList(this), new SegmentControl.SegmentStyle(bgNormal, bgSelected, null, null, null, null,
                        ContextCompat.getColor(this, R.color.text_title_opacity_50),
                        ContextCompat.getColor(this, R.color.text_title), 1
                ),
                3.0F);
        segmentControl.setListener(new g_2(this, 21));

        mobileTotalText = findViewById(R.id.tv_mobile_total);
        wifiTotalText = findViewById(R.id.tv_wifi_total);
        barChart = findViewById(R.id.bar_chart);

        View sortSelectLayout = findViewById(R.id.ll_sort_select);
        sortSelectLayout.setOnClickListener(new h0_2(this, 26));
        sortByText = findViewById(R.id.tv_sort_by);

        appsRecyclerView = findViewById(R.id.rv_apps);
        appsRecyclerView.setHasFixedSize(true);
        separatorView = findViewById(R.id.v_separator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appsRecyclerView.setLayoutManager(layoutManager);
        appsRecyclerView.addOnScrollListener(new TrafficScrollListener(this, layoutManager));
        adapter = new NetworkTrafficAppAdapter(this);
        // The adapter calls back into this activity through the Callback2 interface.
        adapter.callback = this;
        appsRecyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.ll_empty_view);

        loadingProgressBar = findViewById(R.id.pb_loading);
        // A null bundle means a fresh start rather than a recreation, so the entered flag is
        // written only once per launch of the screen.
        if(savedInstanceState == null) {
            SharedPreferences prefs = getSharedPreferences("network_traffic", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putBoolean("has_entered_network_traffic", true);
                editor.apply();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When this check passes, the screen either refreshes or scans; when it fails, only the
        // grant view is shown and no scan starts.
        if(AdUnlockHelper.isPlacement8Ready(this)) {
            if(showingResult) {
                LOG.debug("is showing result");
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                LOG.debug("not showing result, start scan");
                grantUsageView.setVisibility(View.GONE);
                // The stats type is reset to 0 before every new scan. The 5122 ms value is the
                // presenter's minScanDuration, so the result appears no earlier than about 5.1 s
                // after the scan starts, even if the scan finishes sooner.
                sortType = 0;
                getPresenter().onSizeChanged(sortType, 5122L);
                preparingView.setVisibility(View.VISIBLE);
                scanAnimationView.setVisibility(View.VISIBLE);
                // Posted to the view rather than run directly, so it runs on the UI thread once
                // the view is attached.
                scanAnimationView.post(new ScanStartRunnable(scanAnimationView));
            }
        } else {
            grantUsageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mapping used here (the adapter's filter modes): 0 is mobile, 1 is wifi, 2 is both. Any other
     * value only logs an error and leaves the label and filter unchanged.
     */
    public final void applySortType(int sortType, boolean isReload) {
        // The label is set first, then the adapter filter, with isReload passed through. The
        // matching runnable is posted to mainHandler, so it runs after this call returns and not
        // inside it.
        switch (sortType) {
            case 0:
                sortByText.setText(getString(R.string.mobile));
                adapter.setFilterMode(0, isReload);
                mainHandler.post(new DispatchRunnable(this, 27));
                break;
            case 1:
                sortByText.setText(getString(R.string.wifi));
                adapter.setFilterMode(1, isReload);
                mainHandler.post(new UiTaskRunnable(this, 2));
                break;
            case 2:
                sortByText.setText(getString(R.string.both_types));
                adapter.setFilterMode(2, isReload);
                mainHandler.post(new MultiTaskRunnable(this, 1));
                break;
            default:
                LOG.error("unknown sort type", null);
                break;
        }
    }
    /**
     * Called when the scan starts
     */
    @Override
    public final void showLoading() {
        LOG.debug("showScanStart");
    }

    /**
     * Called when the scan is complete
     */
    @Override
    public final void showCleanResult(Pair<List<TrafficUsage>, AppTrafficSummary> result) {
        LOG.debug("==> showScanComplete");
        // Marks the result as shown before anything else, so a later onStart refreshes the list
        // instead of scanning again.
        showingResult = true;
        scanAnimationView.cancelAnimators();
        scanAnimationView.setVisibility(View.GONE);
        preparingView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
        // Segment clicks are enabled once a result is on screen.
        segmentControl.setClickIsEnabled(true);

        // The scan time is saved on every result, including a null one.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences prefs = getSharedPreferences("network_traffic", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putLong("last_network_traffic_scan_time", currentTimeMillis);
            editor.apply();
        }

        // A null result is handled as an empty one: both totals show size 0, the chart is cleared
        // because the list is empty, and showAppList(null) shows the empty view.
        if(result == null) {
            showTotals(new ArrayList());
            updateChart(new ArrayList());
            showAppList(null);
        } else {
            showTotals(result.first);
            updateChart(result.first);
            showAppList(result.second);
        }
    }

    /**
     * Adds up the mobile and wifi values of every entry into longs. For example, entries with
     * mobile 100 and 200 and wifi 50 and 0 show 300 and 50, each formatted by formatSize. A null
     * list shows 0 for both.
     */
    public final void showTotals(List<TrafficUsage> yearTraffics) {
        if(yearTraffics == null) {
            mobileTotalText.setText(SystemProperties.formatSize(0L));
            wifiTotalText.setText(SystemProperties.formatSize(0L));
        } else {
            long wifiTotal = 0;
            long mobileTotal = 0;
            for (int i = 0, size = yearTraffics.size(); i < size; i++) {
                TrafficUsage traffic = yearTraffics.get(i);
                mobileTotal += traffic.mobile;
                wifiTotal += traffic.wifi;
            }
            mobileTotalText.setText(SystemProperties.formatSize(mobileTotal));
            wifiTotalText.setText(SystemProperties.formatSize(wifiTotal));
        }
    }

    /**
     * A null summary hides the result view and shows the empty state. Otherwise the adapter gets
     * the summary's app list, and the current sortMode is applied again with reload set, so the
     * new list is filtered and the label matches.
     */
    public final void showAppList(AppTrafficSummary appTraffic) {
        if(appTraffic == null) {
            emptyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            adapter.appList = appTraffic.apps;
            applySortType(adapter.sortMode, true);
        }
    }

    /**
     * Builds one stacked bar per traffic entry, with mobile below wifi. The x position is the
     * entry's index, and each label comes from the entry's time.
     */
    public final void updateChart(List<TrafficUsage> yearTraffics) {
        NetworkTrafficChart networkTrafficChart = barChart;
        // The label format follows the stats type used for the scan, not the adapter's filter.
        int statsType = sortType;
        // A null or empty list clears the chart's data and redraws, so an empty scan leaves no
        // stale bars.
        if(yearTraffics == null || yearTraffics.isEmpty()) {
            networkTrafficChart.setData(null);
            networkTrafficChart.invalidate();
        } else {
            ArrayList<BarEntry> yVals = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            for (int i = 0, size = yearTraffics.size(); i < size; i++) {
                TrafficUsage traffic = yearTraffics.get(i);
                long t = traffic.time;
                float mobile = traffic.mobile;
                float wifi = traffic.wifi;
                // For example, entry 3 with mobile 1024 and wifi 2048 becomes a bar at x 3 with
                // the stack {1024, 2048}.
                yVals.add(new BarEntry(i, new float[]{mobile, wifi}));
                // Types 0 and 1 are labelled by day, type 2 by hour
                if (statsType == 0 || statsType == 1) {
                    labels.add(SystemProperties.formatDay(t));
                } else if (statsType == 2) {
                    Date date = new Date();
                    date.setTime(t);
                    labels.add(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
                }
            }
            l2.b barDataSet = new l2.b(yVals);
            barDataSet.j = false;
            // The colors follow the same order as each bar's float array: the mobile color first,
            // then colorPrimary for wifi.
            int[] colors = new int[]{
                    ContextCompat.getColor(networkTrafficChart.getContext(), R.color.network_traffic_mobile),
                    ContextCompat.getColor(networkTrafficChart.getContext(), R.color.colorPrimary)
            };
            ArrayList<Integer> colorList = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                colorList.add(Integer.valueOf(colors[i]));
            }
            barDataSet.a = colorList;
            l2.a_2 data = new l2.a_2(barDataSet);
            data.j = 0.6f;
            StringAxisFormatter axisFormatter = new StringAxisFormatter(labels);
            i_2 xAxis = networkTrafficChart.getXAxis();
            xAxis.G = 2;
            xAxis.r = false;
            xAxis.e = ContextCompat.getColor(networkTrafficChart.getContext(), R.color.th_text_tertiary);
            xAxis.o = 1;
            xAxis.p = true;
            xAxis.f = axisFormatter;
            j_2 rightYAxis = networkTrafficChart.getAxisRight();
            rightYAxis.a = false;
            j_2 leftYAxis = networkTrafficChart.getAxisLeft();
            leftYAxis.i = networkTrafficChart.getResources().getColor(R.color.transparent);
            leftYAxis.e = ContextCompat.getColor(networkTrafficChart.getContext(), R.color.th_text_tertiary);
            leftYAxis.g = ContextCompat.getColor(networkTrafficChart.getContext(), R.color.th_content_bg_h);
            leftYAxis.f = new NetworkTrafficChart.ByteValueFormatter();
            leftYAxis.f(0F);
            leftYAxis.n = 4;
            leftYAxis.q = false;
            networkTrafficChart.setDrawGridBackground(false);
            networkTrafficChart.setPadding(0, 0, 0, 0);
            networkTrafficChart.setData(data);
            networkTrafficChart.setFitBars(true);
            networkTrafficChart.getDescription().a = false;
            networkTrafficChart.getLegend().a = false;
            // Scaling and touch are turned off, so the chart is display-only.
            networkTrafficChart.setScaleEnabled(false);
            networkTrafficChart.setTouchEnabled(false);
            networkTrafficChart.invalidate();
        }
    }

    @Override
    public final void finish() {
        // Instead of closing at once, finishing waits for the interstitial helper. The activity is
        // finished through finishActivity in both callbacks, whether the ad is shown or skipped.
        UiUtils.showInterstitialAd(this, "I_NetworkTraffic",
                new UiUtils.AdShowCallback(){
                    @Override
                    public final void onAdShown(Activity activity, String s) {
                        AdsManager.getInstance().showInterstitialAd(activity, s, null);
                        finishActivity();
                    }

                    @Override
                    public final void onAdSkipped(Activity activity) {
                        finishActivity();
                    }
                });
    }


    @Override
    public final Context getContext() {
        // The presenter uses this context to build its scan task.
        return this;
    }

    /**
     * Dialog that offers the three traffic types to choose from.
     */
    public static class SortTypeDialog extends AlertDialogFragment.HostedDialogFragment<NetworkTrafficMainActivity> {
        public static final int defaultSortType = 0;
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The item order of mobile, wifi, then both matches the 0, 1 and 2 values that
            // applySortType expects.
            String[] sortTypes = new String[]{
                    getString(R.string.mobile),
                    getString(R.string.wifi),
                    getString(R.string.both_types),
            };

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.network_traffic_types);
            builder.setItems(sortTypes, new f_2(this, 5));
            return builder.build();

        }
    }
}
