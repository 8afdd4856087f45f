/*
 * Shows network usage split into a mobile tab and a Wi-Fi tab, with a ring chart, a centre total
 * and a list of per-app rows. buildAppTraffic turns stats records into AppTrafficInfo entries.
 * mobileApps, wifiApps and the two totals are public fields that this class reads but does not
 * fill. Each tab method recolours both tab headers and passes its own total and list to
 * updateAppList, which hands the list to NetworkRingView for the arcs and rebuilds the
 * NetworkItemView rows. With no apps or a zero total, an empty hint and the NetworkFeaturesView
 * appear instead of rows.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import photoadapter.ClickAction;

import com.bumptech.glide.load.Key;

import ui.listener.ClickDispatcher;

import app.ui.dialog.ClickHandler;

import cachekey.CacheKey;
import imageloader.ImageLoader;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import netstats.AppNetworkStats;

import ora.lib.videocompress.ui.activity.MultiActionClickListener;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;
import utils.SystemProperties;

import wifitype.WifiTypeClickListener;

/**
 * Network Results
 */
public class NetworkResultsView extends FrameLayout {

    public static final Logger2 LOG = new Logger2("NetworkResultsView");

    public ProgressBar progressIndicator;
    public View mobileTypeContainer;
    public TextView mobileTypeText;
    public TextView mobileSizeText;
    public ImageView mobileAngleIcon;

    public View wifiTypeContainer;
    public TextView wifiTypeText;
    public TextView wifiSizeText;
    public ImageView wifiAngleIcon;
    public NetworkRingView ringView;
    public TextView sizeCenterText;
    public TextView emptyHintText;
    public ViewGroup appsTrafficContainer;
    public NetworkFeaturesView featuresView;

    /**
     * Records which tab was shown last; only the two tab methods set it.
     */
    public boolean mobileSelected = true;
    public long mobileTotal = 0;
    public long wifiTotal = 0;
    /**
     * An entry whose package name equals this value, ignoring case, is shown as a generic "other"
     * row with a fixed icon and string instead of a loaded app icon.
     */
    public static final String OTHERS_PACKAGE = "pkg_others";
    /**
     * Rows and ring arcs are drawn in list order; each entry's colours come from the index it was
     * given in buildAppTraffic.
     */
    public ArrayList<AppTrafficInfo> mobileApps;
    public ArrayList<AppTrafficInfo> wifiApps;

    public NetworkResultsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_network_results, this);

        // Progress indicator
        progressIndicator = findViewById(R.id.progress_indicator);
        // Set to indeterminate because this class never sets a progress value.
        progressIndicator.setIndeterminate(true);
        // Mobile Tab
        mobileTypeContainer = findViewById(R.id.ll_mobile_type_container);
        // Each clickable part below gets a listener built from this view and its own number.
        mobileTypeContainer.setOnClickListener(new MultiActionClickListener(this, 5));
        mobileTypeText = findViewById(R.id.tv_mobile_type);
        mobileSizeText = findViewById(R.id.tv_mobile_size);
        mobileAngleIcon = findViewById(R.id.iv_mobile_angle);

        // Wifi Tab
        wifiTypeContainer = findViewById(R.id.ll_wifi_type_container);
        wifiTypeContainer.setOnClickListener(new WifiTypeClickListener(this, 4));
        wifiTypeText = findViewById(R.id.tv_wifi_type);
        wifiSizeText = findViewById(R.id.tv_wifi_size);
        wifiAngleIcon = findViewById(R.id.iv_wifi_angle);

        // Ring and size
        ringView = findViewById(R.id.v_network_ring);
        ringView.setOnClickListener(new ClickDispatcher(this, 14));
        sizeCenterText = findViewById(R.id.tv_size_center);
        emptyHintText = findViewById(R.id.tv_empty_hint);

        // Major apps
        appsTrafficContainer = findViewById(R.id.ll_apps_traffic);
        appsTrafficContainer.setOnClickListener(new ClickHandler(this, 10));
        // Network Features
        featuresView = findViewById(R.id.v_network_features);

        // Manage
        Button manageBtn = findViewById(R.id.btn_manage);
        manageBtn.setOnClickListener(new ClickAction(this, 11));
    }

    /**
     * Turns one stats record into a row for the chosen network. Only the first package name and
     * the first app name are used; a missing or empty list falls back to an empty package name or
     * the localized "unknown" string, and logs a warning with the uid.
     */
    public final AppTrafficInfo buildAppTraffic(AppNetworkStats appNetworkStats, boolean isWifi, int index) {
        String packageName;
        if (appNetworkStats.packageNames != null && !appNetworkStats.packageNames.isEmpty()) {
            packageName = appNetworkStats.packageNames.get(0);
        } else {
            LOG.warn("no available package name for uid: " + appNetworkStats.uid, null);
            packageName = "";
        }

        String appName;
        if (appNetworkStats.appNames != null && !appNetworkStats.appNames.isEmpty()) {
            appName = appNetworkStats.appNames.get(0);
        } else {
            LOG.warn("no available app name for uid: " + appNetworkStats.uid, null);
            appName = getResources().getString(R.string.unknown);
        }
        long trafficSize;
        // isWifi chooses which byte counter becomes the row's size, so the same record can feed
        // both the mobile list and the Wi-Fi list.
        if (isWifi) {
            trafficSize = appNetworkStats.wifiBytes;
        } else {
            trafficSize = appNetworkStats.mobileBytes;
        }

        int chartColorRes;
        int textColorRes;
        // Colours cycle every three positions: indexes 0 and 3 get pair 1, 1 and 4 get pair 2, 2
        // and 5 get pair 3; a negative index gives a negative remainder and falls to pair 3.
        if (index % 3 == 0) {
            chartColorRes = R.color.network_major_apps_chart_color_1;
            textColorRes = R.color.network_major_apps_txt_color_1;
        } else if (index % 3 == 1) {
            chartColorRes = R.color.network_major_apps_chart_color_2;
            textColorRes = R.color.network_major_apps_txt_color_2;
        } else {
            chartColorRes = R.color.network_major_apps_chart_color_3;
            textColorRes = R.color.network_major_apps_txt_color_3;
        }

        return new AppTrafficInfo(packageName, appName, trafficSize, chartColorRes, textColorRes);
    }


    /**
     * Row data that also serves as an image key through CacheKey. updateDiskCacheKey hashes only
     * the package name, so entries for the same package share one disk cache entry whatever their
     * size or colours. It is an inner class, so each instance is created through a
     * NetworkResultsView, as buildAppTraffic does.
     */
    public final class AppTrafficInfo implements CacheKey {

        public final String appName;
        public final long trafficSize;
        @ColorRes
        public final int chartColorRes;
        @ColorRes
        public final int textColorRes;

        public final String packageName;

        public AppTrafficInfo(String packageName, String appName, long trafficSize, @ColorRes int chartColorRes,
                              @ColorRes int textColorRes) {
            this.packageName = packageName;
            this.appName = appName;
            this.trafficSize = trafficSize;
            this.chartColorRes = chartColorRes;
            this.textColorRes = textColorRes;
        }

        @Override
        public final String getPackageName() {
            return packageName;
        }

        @Override
        public final void updateDiskCacheKey(@NonNull MessageDigest d) {
            // Key.CHARSET is Glide's fixed key charset, so the hashed bytes do not depend on the
            // platform's default encoding.
            d.update(packageName.getBytes(Key.CHARSET));
        }
    }

    /**
     * The selected tab gets the primary tint, white text and a visible angle icon; the other tab
     * gets the page background tint, muted text colours and a hidden icon.
     */
    public final void showMobileTab() {
        mobileSelected = true;
        Context context = getContext();
        // Mobile Tab
        mobileTypeContainer.getBackground().setTint(ContextCompat.getColor(context, com.ironsource.sdk.mediation.R.color.colorPrimary));
        mobileTypeText.setTextColor(0xffffffff);
        mobileSizeText.setTextColor(0xffffffff);
        mobileAngleIcon.setVisibility(VISIBLE);

        // Wifi Tab
        wifiTypeContainer.getBackground().setTint(ContextCompat.getColor(context, R.color.home_fragment_bg));
        wifiTypeText.setTextColor(ContextCompat.getColor(context, R.color.text_light));
        wifiSizeText.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
        wifiAngleIcon.setVisibility(GONE);
        // Uses the stored mobile data, so the ring and rows show whatever was set before this
        // call; a null list shows the empty state.
        updateAppList(mobileTotal, mobileApps);
    }

    public final void showWifiTab() {
        mobileSelected = false;
        Context context = getContext();
        // Wifi Tab
        wifiTypeContainer.getBackground().setTint(ContextCompat.getColor(context, com.ironsource.sdk.mediation.R.color.colorPrimary));
        wifiTypeText.setTextColor(0xffffffff);
        wifiSizeText.setTextColor(0xffffffff);
        wifiAngleIcon.setVisibility(VISIBLE);

        // Mobile Tab
        mobileTypeContainer.getBackground().setTint(ContextCompat.getColor(context, R.color.home_fragment_bg));
        mobileTypeText.setTextColor(ContextCompat.getColor(context, R.color.text_light));
        mobileSizeText.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
        mobileAngleIcon.setVisibility(GONE);
        // Same as the mobile tab, but with the Wi-Fi total and list.
        updateAppList(wifiTotal, wifiApps);
    }

    public final void updateAppList(long totalTraffic, List<AppTrafficInfo> apps) {
        // The centre text always shows the total, even when the empty state below is chosen.
        sizeCenterText.setText(SystemProperties.formatSize(totalTraffic));
        ringView.totalTraffic = totalTraffic;
        // The ring holds a reference to this same list and redraws from it on the invalidate
        // below.
        ringView.apps = apps;
        ringView.invalidate();

        // Old rows are removed first so that switching tabs replaces the list instead of appending
        // to it.
        appsTrafficContainer.removeAllViews();

        // The ring checks the same three conditions to draw its plain circle, so the chart and the
        // list agree on when there is no data.
        if (apps == null || apps.isEmpty() || totalTraffic == 0) {
            emptyHintText.setVisibility(VISIBLE);
            featuresView.setVisibility(VISIBLE);
            return;
        }

        // INVISIBLE keeps the hint's space in the layout, while GONE removes the features panel
        // entirely.
        emptyHintText.setVisibility(INVISIBLE);
        featuresView.setVisibility(GONE);


        for (int i = 0; i < apps.size(); ++i) {
            AppTrafficInfo appTrafficInfo = apps.get(i);
            LOG.debug("majorApp: " + appTrafficInfo.packageName + appTrafficInfo.trafficSize);
            NetworkItemView networkItemView = new NetworkItemView(getContext());
            int textColor = ContextCompat.getColor(getContext(), appTrafficInfo.textColorRes);

            Context context = networkItemView.getContext();
            // The "other" row keeps the layout's default text colours; only regular apps get the
            // main name colour and their index colour on the size.
            if (appTrafficInfo.packageName.equalsIgnoreCase(OTHERS_PACKAGE)) {
                // 针对其他做的处理
                networkItemView.appIcon.setImageResource(R.drawable.ic_vector_network_others);
                networkItemView.appNameText.setText(networkItemView.getResources().getString(R.string.other));
            } else {
                // The AppTrafficInfo itself is passed as the model to load, so its package name
                // also forms the disk cache key.
                ImageLoader.with(context).load(appTrafficInfo).into(networkItemView.appIcon);
                networkItemView.appNameText.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                networkItemView.appNameText.setText(appTrafficInfo.appName);
                networkItemView.trafficSizeText.setTextColor(textColor);
            }

            networkItemView.trafficSizeText.setText(SystemProperties.formatSize(appTrafficInfo.trafficSize));

            // Added before the margin change because a view created in code has layout params only
            // after addView; the cast relies on the container being a LinearLayout.
            appsTrafficContainer.addView(networkItemView);

            // The first row gets no top margin, and each later row is spaced 20 dp below the one
            // above it.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) networkItemView.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dpToPx(20);
                networkItemView.setLayoutParams(layoutParams);
            }

        }
    }
}
