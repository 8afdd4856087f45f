/*
 * Shows one realtime scan result, read from the "realtime_scan_result" intent extra. It displays
 * the app icon, label, package name, threat name and a summary, with close, more, uninstall and
 * add-to-ignore-list actions. onCreate and onNewIntent both call showScanResult, so a new
 * detection delivered to the running activity replaces what is shown. Open and close animations
 * are switched off, and a missing intent or result closes the screen at once.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.clicklistener.ActionClickListener;
import app.listener.DisableRealtimeScanClickListener;
import app.listener.FinishClickListener;
import virusscan.ThreatTextHelper;

import logging.Logger2;

import ora.lib.common.avengine.model.ScanResult;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import utils.SystemProperties;

public class RealtimeVirusDetectedActivity extends BaseFinishActivity<BasePresenter2> {

    public static final Logger2 LOG = new Logger2("RealtimeVirusDetectedActivity");

    public ScanResult scanResult;
    public ImageView moreButton;

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the closing transition is also suppressed.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // No animation for onCreate
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_realtime_scan_virus_detected);
        showScanResult(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent re-fills every view and replaces scanResult, so only the latest detection
        // is shown.
        showScanResult(intent);
    }

    public final void showScanResult(Intent intent) {
        if (intent == null) {
            LOG.warn("intent is null");
            finish();
            return;
        }
        // show scan result
        scanResult = intent.getParcelableExtra("realtime_scan_result");
        // Without a result there is nothing to display, so the screen closes.
        if (scanResult == null) {
            LOG.warn("scan result is null");
            finish();
            return;
        }
        // Views and listeners are re-bound on each call, so the second intent overwrites all texts
        // and the icon.
        moreButton = findViewById(R.id.iv_more);
        ImageView iconImageView = findViewById(com.applovin.mediation.adapters.google.R.id.iv_icon);
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvState = findViewById(R.id.tv_state);
        TextView tvAppName = findViewById(R.id.tv_app_name);
        TextView tvScanSummary = findViewById(R.id.tv_scan_summary);
        Button uninstall = findViewById(R.id.btn_uninstall);
        TextView addToIgnoreListButton = findViewById(R.id.tv_action);
        TextView tvPackageName = findViewById(R.id.tv_package_name);

        ivClose.setOnClickListener(new FinishClickListener(this));
        moreButton.setOnClickListener(new DisableRealtimeScanClickListener(this));

        String packageName = scanResult.packageName;
        PackageManager packageManager = getPackageManager();
        Drawable appIcon;
        try {
            // Any failure, such as the package no longer being installed, leaves appIcon null,
            // which clears the icon view.
            appIcon = packageManager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            SystemProperties.LOG.debug(null, e);
            appIcon = null;
        }
        iconImageView.setImageDrawable(appIcon);

        String threatType = scanResult.virusName;

        // Fill virus name, or show "virus detected" when there is none
        if (!TextUtils.isEmpty(threatType)) {
            // A non-empty virus name is shown as the state text.
            tvState.setText(threatType);
        } else {
            tvState.setText(R.string.text_virus_detected);
        }
        tvPackageName.setText(scanResult.packageName);

        String appLabel = SystemProperties.getAppLabel(this, packageName);
        // Falls back to the package name when no label is found.
        tvAppName.setText(TextUtils.isEmpty(appLabel) ? packageName : appLabel);

        // The summary is looked up by virus name; when it is empty, the result's own description
        // is shown instead.
        String summary = ThreatTextHelper.getSummary(this, scanResult.virusName);
        tvScanSummary.setText(TextUtils.isEmpty(summary) ? scanResult.description : summary);
        // "add to ignore list" button
        addToIgnoreListButton.setText(R.string.text_add_to_ignore_list);
        addToIgnoreListButton.setOnClickListener(new ClickActionListener(this, 1));
        // "uninstall" button
        uninstall.setText(R.string.uninstall);
        uninstall.setOnClickListener(new ActionClickListener(this, 4));
    }
}
