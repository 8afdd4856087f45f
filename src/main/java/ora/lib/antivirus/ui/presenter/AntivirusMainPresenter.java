/*
 * Presenter for the main antivirus screen. It turns threat actions into work and then into view
 * updates. showScanEnabled creates a VirusScanner with a ScanCallbackHolder and runs work on a new
 * thread, and cancelTasks stops that scanner's session and drops it. showThreatIgnored deletes the
 * threat's target file, showRiskRemoved turns on real-time monitoring in preferences, and
 * showRiskIgnored runs RiskHandler. Each of these then updates the item in the view, the file case
 * only when the delete succeeds. showRiskFound remembers the risk so that showScanning can later
 * check whether that app has been uninstalled. Every method returns early when no view is bound.
 */
package ora.lib.antivirus.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import antivirus.IgnoredAppsManager;
import antivirus.ScanProgressCalculator;
import antivirus.VirusScanner;

import app.scan.view.ThreatListView;
import app.scan.view.ThreatScanView;

import com.applovin.exoplayer2.b.z_2;

import logging.Logger2;

import java.io.File;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import mvp.BasePresenter;

import risk.RiskHandler;

import utils.SystemProperties;

public class AntivirusMainPresenter extends BasePresenter<ThreatScanView> implements ThreatListView {
    public static final Logger2 LOG = Logger2.create(AntivirusMainPresenter.class);

    public VirusScanner scanTask;

    /**
     * Last risk passed to showRiskFound. showScanning checks its target against the installed
     * packages, and nothing shown here clears it.
     */
    public ThreatData currentUninstallThreatData;

    @Override
    public void cancelTasks() {
        if (this.scanTask != null) {
            VirusScanner virusScanTask = this.scanTask;
            // The listener is cleared and the canceled flag set before the engine session is
            // stopped, so the stopping scan reports nothing back.
            virusScanTask.listener = null;
            virusScanTask.canceled = true;
            virusScanTask.signatureStore.engine.session.stop();
            this.scanTask = null;
        }
    }

    @Override
    public void showThreatRemoved(ThreatData threatInfo) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }
        threatScanView.showThreatItem(threatInfo);
    }

    public final class ScanCallbackHolder implements VirusScanner.ScanListener {
        public final AntivirusMainPresenter presenter = AntivirusMainPresenter.this;
        public final ScanProgressCalculator config;

        /**
         * The flag given to showScanEnabled goes both to this progress calculator and to the
         * worker thread.
         */
        public ScanCallbackHolder(boolean z) {
            this.config = new ScanProgressCalculator(z);
        }

    }


    @Override
    public void showScanEnabled(boolean z) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }

        this.scanTask = new VirusScanner(threatScanView.getContext());
        this.scanTask.listener = new ScanCallbackHolder(z);
        // The listener is attached before the thread starts, so callbacks from the thread find it
        // in place.
        new Thread(new z_2(1, this, z)).start();
    }

    @Override
    public void showThreatIgnored(ThreatData threatInfo2) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }
        // The item is updated only when File.delete returns true; a missing or undeletable file
        // leaves the view unchanged.
        if (new File(threatInfo2.target).delete()) {
            threatScanView.showThreatItem(threatInfo2);
        }
    }

    @Override
    public void showPercentage(int i) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }

        IgnoredAppsManager instance2 = IgnoredAppsManager.getInstance(threatScanView.getContext());
        // Stores the given count under the "RiskIssueCount" key through the manager's reportLog.
        instance2.reportLog.putInt(instance2.context, i, "RiskIssueCount");
    }

    @Override
    public void showScanning() {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }
        if (this.currentUninstallThreatData != null) {
            // An empty target, or one that is still installed, leaves the view as is. The item is
            // updated only once the app is gone.
            if (!TextUtils.isEmpty(this.currentUninstallThreatData.target)) {
                LOG.debug("==> currentUninstallThreatData is not null");
                if (!SystemProperties.isAppInstalled(threatScanView.getContext(), this.currentUninstallThreatData.target)) {
                    threatScanView.showThreatItem(this.currentUninstallThreatData);
                }
            }
        }
    }

    @Override
    public void showRiskRemoved(RiskThreatData riskThreat) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }
        SharedPreferences sharedPreferences = threatScanView.getContext().getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        // The editor is null only if getSharedPreferences returned null. In that case the
        // monitoring flag is skipped, but the item is still updated.
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putBoolean("is_realtime_monitor_enabled", true);
            editor.apply();
        }
        threatScanView.showThreatItem(riskThreat);
    }

    @Override
    public void showRiskIgnored(RiskThreatData threatData) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }

        RiskHandler.getInstance(threatScanView.getContext()).handle();
        threatScanView.showThreatItem(threatData);
    }

    @Override
    public void showRiskFound(RiskThreatData riskThreat) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }

        // Remembered before the view is updated, so a later showScanning can tell whether the app
        // was uninstalled.
        this.currentUninstallThreatData = riskThreat;
        threatScanView.showRiskItem(riskThreat);
    }

    @Override
    public void showThreatFound(ThreatData threatInfo) {
        ThreatScanView threatScanView = view;
        if (threatScanView == null) {
            return;
        }

        // A background thread is started with the view and the threat, while the item update runs
        // at once on the calling thread.
        new Thread(new androidx.media3.exoplayer.video.f_2(21, threatScanView, threatInfo)).start();
        threatScanView.showThreatItem(threatInfo);
    }
}
