/*
 * Holds the state of one virus scan: a cancel flag, five result lists, a handler and two
 * ScanEventListener implementations. The constructor links the same list objects into a NewsItem,
 * so anything added to the lists can be read through scanResults. Both callbacks poll the shared
 * volatile canceled flag and post each scanned result onto mainHandler. On a scan error each logs
 * the error and also posts a task when the "should_toast_server_corrupted" preference is true.
 * Only ScanCallback reports third-party counts to analytics; QuietScanCallback ignores them.
 */
package antivirus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.annotation.WorkerThread;

import app.callback2.BackgroundTaskRunnable;

import app.virusscan.SignatureStore;

import app.scan.ScanEventListener;

import com.applovin.exoplayer2.l.b0_2;

import analytics.AnalyticsManager;

import logging.Logger2;

import app.news.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ora.lib.common.avengine.model.ScanResult;

public final class VirusScanner {
    public static final Logger2 LOG = Logger2.forClass(VirusScanner.class);
    public final ArrayList adwareApps;
    public final Context context;
    /**
     * Volatile, so when one thread sets canceled, the scanning threads polling isCanceled see the
     * change.
     */
    public volatile boolean canceled = false;
    public ScanListener listener;
    public final ArrayList pendingApps;
    public final ArrayList riskApps;
    public final SignatureStore signatureStore;
    public final HashSet scannedPackages;
    public final ScanCallback scanCallback = new ScanCallback();
    public final QuietScanCallback quietScanCallback = new QuietScanCallback();
    public final ArrayList virusApps;
    public final Handler mainHandler;
    public final ArrayList installedApps;
    public final NewsItem scanResults;

    /**
     * Differs from ScanCallback only in doing nothing for third-party counts and in the runnable
     * types it posts.
     */
    public final class QuietScanCallback implements ScanEventListener {
        public final VirusScanner scanner = VirusScanner.this;
        @Override
        public final void onThirdPartyScanned(int i) {
        }

        QuietScanCallback() {
        }

        @Override
        public final boolean isCanceled() {
            return VirusScanner.this.canceled;
        }

        @Override
        public final void onAppScanned(final ScanResult scanResult, final int progress) {
            // Scan results arrive on the scanning thread and are handed to mainHandler's thread
            // through its queue, so they are delivered in the order they were posted.
            VirusScanner.this.mainHandler.post(new BackgroundTaskRunnable(this, scanResult, progress, 1));
        }

        @Override
        public final void onScanError(String e) {
            SharedPreferences file = VirusScanner.this.context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
            // The flag defaults to false, so the extra task is posted only after something has
            // stored true under that key.
            if (file != null ? file.getBoolean("should_toast_server_corrupted", false) : false) {
                VirusScanner.this.mainHandler.post(new androidx.core.widget.b(this, 20));
            }
            LOG.error("==> onScanError, e: " + e, null);
        }
    }

    @WorkerThread
    public interface ScanListener {
    }

    public final class ScanCallback implements ScanEventListener {
        public final VirusScanner scanner = VirusScanner.this;
        ScanCallback() {
        }

        @Override
        public final boolean isCanceled() {
            return VirusScanner.this.canceled;
        }

        @Override
        public final void onAppScanned(final ScanResult scanResult, final int progress) {
            VirusScanner.this.mainHandler.post(new b0_2(this, scanResult, progress, 1));
        }

        @Override
        public final void onThirdPartyScanned(int count) {
            // Zero or negative counts send no analytics event.
            if (count > 0) {
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap paramsMap = new HashMap();
                paramsMap.put("count", count);
                analyticsManager.logEvent("scan_virus_3rd_party", paramsMap);
            }
        }

        @Override
        public final void onScanError(String e) {
            SharedPreferences file = VirusScanner.this.context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
            if (file != null ? file.getBoolean("should_toast_server_corrupted", false) : false) {
                VirusScanner.this.mainHandler.post(new androidx.activity.d_2(this, 21));
            }
            LOG.error("==> onScanError, e: " + e, null);
        }
    }

    public VirusScanner(Context context) {
        this.context = context;
        this.signatureStore = SignatureStore.getInstance(context.getApplicationContext());
        // The no-argument Handler binds to the Looper of the thread running this constructor. That
        // thread therefore needs a Looper, and every task the callbacks post runs on it.
        this.mainHandler = new Handler();
        this.scannedPackages = new HashSet();
        this.scanResults = new NewsItem();
        this.pendingApps = new ArrayList();
        this.installedApps = new ArrayList();
        this.virusApps = new ArrayList();
        this.adwareApps = new ArrayList();
        this.riskApps = new ArrayList();
        // The same list instances are assigned here, not copies, so scanResults always reflects
        // what the scanner adds to its own lists.
        this.scanResults.pendingApps = this.pendingApps;
        this.scanResults.installedApps = this.installedApps;
        this.scanResults.virusApps = this.virusApps;
        this.scanResults.adwareApps = this.adwareApps;
        this.scanResults.riskApps = this.riskApps;
    }
}
