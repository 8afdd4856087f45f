/*
 * Runs one of several background jobs picked by an integer task code, each acting on a target
 * object and a boolean flag fixed at construction. Code 1 runs an antivirus pass. It builds risk
 * and safety cards from preferences and the clipboard, scans installed apps and, if asked,
 * storage, logs detection counts and posts each stage to the scanner's main handler. Code 3 runs a
 * junk scan across worker threads, blocking until they finish or time out, then turns each
 * category into a UI item. Code 2 sets the backup select-all state, code 0 forwards to another
 * helper, and any other code schedules a delayed callback on a video-compressing screen.
 */
package com.applovin.exoplayer2.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.firebase.perf.metrics.Trace;

import util.IoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import antivirus.IgnoredAppsManager;
import antivirus.VirusScanner;
import app.database.ImageGroupModel;
import app.database.NonPatternJunkScanner;
import app.database.PatternJunkScanner;
import app.database.PatternScanTask;
import app.junk.ItemList;
import app.junk.TaskStats;
import app.scan.model.ScanItem;
import app.ui.backup.BackupAppView;
import app.util.AppUtils;
import volume.StoragePath;
import storage.StorageUtils;
import clipboard.ClipboardController;
import app.model.IgnoredApp;
import perf.PerfTracer;
import analytics.AnalyticsManager;
import logging.Logger2;
import jalrivia.view.ScrollView2;
import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;
import ora.lib.junkclean.ui.presenter.ScanJunkPresenter;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * run blocks for long stretches through sleeps, scans and thread waits, so it would freeze the UI
 * if run on the main thread; UI work is handed to handlers instead.
 */
public final class z_2 implements Runnable {

    /**
     * Chooses the branch in run: 0 to 3 pick specific jobs, and every other value falls to the
     * default video branch.
     */
    public final int c;
    /**
     * Its type depends on c, and run casts it unchecked, so a mismatched code and target throws
     * ClassCastException.
     */
    public final Object e;

    /**
     * Meaning depends on c: it turns on the file scan in the antivirus job, is the select-all
     * value in the backup job, marks a user-started rescan in the junk job, and is passed on in
     * the default branch.
     */
    public final boolean d;

    public z_2(int taskType, Object target, boolean flag) {
        this.c = taskType;
        this.e = target;
        this.d = flag;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0: {
                // Forwards the target and flag to a static call; nothing else happens for code 0.
                g_2.a_2.a((g_2.a_2) this.e, this.d);
                break;
            }
            case 1: {
                VirusScanner virusScanner = ((AntivirusMainPresenter) this.e).scanTask;
                Context context = virusScanner.context;

                // Ignored apps go into scannedPackages, so the installed-app filter below drops
                // them from the signature scan.
                for (Object item : IgnoredAppsManager.getInstance(context).getIgnoredApps()) {
                    IgnoredApp ignoredApp = (IgnoredApp) item;
                    String s = "IgnoreApp: " + ignoredApp.packageName;
                    VirusScanner.LOG.d(s);
                    virusScanner.scannedPackages.add(ignoredApp.packageName);
                }

                Handler handler = virusScanner.mainHandler;

                handler.post(new androidx.activity.d_2(virusScanner, 20));

                // Blocks this worker for 2000 ms after the first posted update, before the
                // remaining checks run.
                AppUtils.sleepQuietly(2000L);

                // Add real-time task
                SharedPreferences preferences = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                // Defaults to enabled both when the key is missing and when no preferences object
                // is returned, so the monitor counts as disabled only when false is stored.
                boolean isEnabled = true;
                if (preferences != null) {
                    isEnabled = preferences.getBoolean("is_realtime_monitor_enabled", true);
                }

                ArrayList pendingApps = virusScanner.pendingApps;
                if (!isEnabled) {
                    pendingApps.add(new RiskThreatData(
                            context.getString(R.string.text_realtime_protection),
                            context.getString(R.string.text_realtime_protection_details),
                            R.drawable.ic_vector_realtime_protection_risk,
                            0
                    ));
                }

                ClipboardController clipboardGuard = ClipboardController.getInstance(context);

                // clipboard
                if (clipboardGuard.isFeatureEnabled() && !TextUtils.isEmpty(ClipboardController.getInstance(context).getClipboardText())) {
                    pendingApps.add(new RiskThreatData(
                            context.getString(R.string.desc_clipboard_privacy),
                            context.getString(R.string.text_clipboard_privacy),
                            R.drawable.ic_vector_clipboard_risk,
                            1
                    ));
                    handler.post(new androidx.appcompat.widget.g_2(virusScanner, 17));
                }
                handler.post(new androidx.core.widget.a_2(virusScanner, 15));

                List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
                // Stepping i back after a removal stops the element shifted into slot i from being
                // skipped. With [sys, a, b], removing sys at i=0 sets i to -1, the loop raises it
                // to 0 and a is checked next. System apps, this app (case-insensitive) and
                // already-scanned or ignored packages are removed.
                for (int i = 0; i < installedPackages.size(); i++) {
                    PackageInfo installedPackage = installedPackages.get(i);
                    if ((installedPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || context.getPackageName().equalsIgnoreCase(installedPackage.applicationInfo.packageName) || virusScanner.scannedPackages.contains(installedPackage.packageName)) {
                        installedPackages.remove(installedPackage);
                        i--;
                    }
                }
                // The counts below read scanResults right after this call returns, so they rely on
                // the results being written by then.
                virusScanner.signatureStore.scanner.scanApps(installedPackages, virusScanner.scanCallback);

                // Only virus apps (of both halves of the scan) and adware apps are counted. Infected
                // files are counted separately in the file scan.
                int virusSize = ((List) virusScanner.scanResults.installedApps).size() + ((List) virusScanner.scanResults.virusApps).size() + ((List) virusScanner.scanResults.adwareApps).size();
                // The event is logged only when at least one app finding exists; 1 installed-app
                // hit plus 2 adware hits logs a count of 3.
                if (virusSize > 0) {
                    AnalyticsManager.getInstance().logEvent(
                            "OTH_VirusDetected",
                            new HashMap<String, Object>() {{
                                put("content_type", "app");
                                put("count", virusSize);
                            }}
                    );
                }

                // Sums the same three lists as virusSize. A zero total adds the no-viruses card,
                // whose details use getInstalledPackages(0), which counts every installed package,
                // system apps included.
                boolean hasRiskApps = ((List) virusScanner.scanResults.installedApps).size() + ((List) virusScanner.scanResults.virusApps).size() + ((List) virusScanner.scanResults.adwareApps).size() > 0;
                ArrayList riskApps = virusScanner.riskApps;
                if (!hasRiskApps) {
                    // No Viruses detected
                    riskApps.add(new SafetyThreatData(
                            context.getString(R.string.text_no_viruses_detected),
                            context.getString(R.string.text_no_viruses_detected_details, context.getPackageManager().getInstalledPackages(0).size()),
                            R.drawable.ic_vector_no_viruses_detected,
                            4
                    ));
                }

                // The reverse text check of the risk card above: the clean card needs the feature
                // on and empty clipboard text.
                if (ClipboardController.getInstance(context).isFeatureEnabled() && TextUtils.isEmpty(ClipboardController.getInstance(context).getClipboardText())) {
                    riskApps.add(new SafetyThreatData(
                            context.getString(R.string.text_clipboard_clean),
                            context.getString(R.string.text_clipboard_clean_details),
                            R.drawable.ic_vector_clipboard_clean,
                            5
                    ));
                }

                // Preferences are read again with the same default-true rule, so this safe card
                // reflects the value stored at this point rather than the earlier read.
                preferences = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                isEnabled = true;
                if (preferences != null) {
                    isEnabled = preferences.getBoolean("is_realtime_monitor_enabled", true);
                }

                if (isEnabled) {
                    riskApps.add(new SafetyThreatData(
                            context.getString(R.string.text_realtime_scan_enabled),
                            context.getString(R.string.text_realtime_scan_enabled_details),
                            R.drawable.ic_vector_realtime_protection_safe,
                            7
                    ));
                }

                // The file scan runs only when d is true; otherwise the job goes straight to the
                // final post.
                if (this.d) {
                    // Scan files
                    handler.post(new androidx.core.widget.b(virusScanner, 19));
                    ArrayList<String> paths = new ArrayList<>();
                    // internal storage
                    paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
                    String tfCardPath = null;
                    ArrayList<StoragePath> storagePaths = StorageUtils.getStoragePaths();
                    // A second path is looked for only when more than one storage path exists; the
                    // first path of type 3 is used and any later ones are ignored.
                    if (storagePaths.size() > 1) {
                        for (StoragePath storagePath : storagePaths) {
                            // external sdcard
                            if (storagePath.type == 3) {
                                tfCardPath = storagePath.path;
                                break;
                            }
                        }
                    }
                    if (tfCardPath != null) {
                        paths.add(tfCardPath);
                    }

                    // Uses quietScanCallback rather than the app scan callback; virusFiles is read
                    // straight after this returns for the file-count event.
                    virusScanner.signatureStore.scanner.fileScanner.scanFiles(paths, virusScanner.quietScanCallback);

                    int fileSize = ((List) virusScanner.scanResults.virusFiles).size();
                    if (fileSize > 0) {
                        AnalyticsManager.getInstance().logEvent(
                                "OTH_VirusDetected",
                                new HashMap<String, Object>() {{
                                    put("content_type", "file");
                                    put("count", fileSize);
                                }}
                        );
                    }

                    handler.post(new androidx.constraintlayout.helper.widget.a_2(virusScanner, 20));
                }
                // Posted whether or not files were scanned, as the final step of the antivirus
                // job.
                handler.post(new androidx.activity.a_2(virusScanner, 21));
                break;
            }
            case 2: {
                AppBackupManagerPresenter backupManagerPresenter = (AppBackupManagerPresenter) this.e;
                BackupAppView backupAppView = (BackupAppView) backupManagerPresenter.view;
                // With no attached view, neither the selection nor updateState is touched.
                if (backupAppView != null) {
                    backupAppView.setSelectAll(this.d);
                    backupManagerPresenter.updateState();
                }
                break;
            }
            case 3: {
                ScanJunkPresenter scanJunkPresenter = (ScanJunkPresenter) this.e;
                boolean fromUser = this.d;

                Logger2 scanLog = ScanJunkPresenter.LOG;
                ScrollView2 scanJunkView = (ScrollView2) scanJunkPresenter.view;
                // Returning here leaves the scanning flag unchanged and posts no result.
                if (scanJunkView == null) {
                    return;
                }

                ImageGroupModel junkModel = scanJunkPresenter.model;
                if (junkModel == null) {
                    return;
                }

                // A user-started scan resets the model before isLoaded is checked.
                if (fromUser) {
                    junkModel.reset(false);
                }

                SparseArray<TaskStats> junkItems;
                // A loaded model reuses its existing junkItems and skips both searches.
                if (junkModel.isLoaded) {
                    junkItems = junkModel.junkItems;
                } else {
                    // Init JunkInfo in junkItems
                    int junkLength = junkModel.junkItems.size();
                    // Sets each category's count to 1 before any search runs.
                    for (int i = 0; i < junkLength; i++) {
                        TaskStats ti = junkModel.junkItems.valueAt(i);
                        ti.count = 1;
                    }

                    // Find junks with pattern
                    PatternJunkScanner patternJunkFinder = junkModel.patternScanner;
                    // Has no effect beyond throwing NullPointerException at once if the scanner is
                    // null.
                    patternJunkFinder.getClass();

                    Trace patternFinderTrace = PerfTracer.startTrace("FindJunkWithPattern");

                    PatternJunkScanner.PatternSet patternSet = patternJunkFinder.patterns;
                    if (patternSet != null) {
                        // The pool holds twice the core count plus one threads, but at least 5: 2
                        // cores give max(5, 5) = 5 and 8 cores give 17.
                        ExecutorService executorService = Executors.newFixedThreadPool(Math.max(Runtime.getRuntime().availableProcessors() * 2 + 1, 5));

                        List<String> allPatterns = new ArrayList<>();
                        allPatterns.addAll(patternSet.cacheFiles);
                        // APK patterns are included only below API level 30.
                        if (Build.VERSION.SDK_INT < 30) {
                            allPatterns.addAll(patternSet.apkFiles);
                        }
                        allPatterns.addAll(patternSet.adFiles);
                        allPatterns.addAll(patternSet.residualFiles);

                        // Divide tasks
                        long num = allPatterns.size() / 10;
                        if (allPatterns.size() % 10 != 0) {
                            num++;
                        }

                        for (int i = 0; i < num; i++) {
                            // Each task gets a subList view of allPatterns and the same results
                            // collection as every other task in the pool.
                            executorService.execute(new PatternScanTask(patternJunkFinder.context, allPatterns.subList(i * 10, Math.min((i + 1) * 10, allPatterns.size())), patternJunkFinder.results, patternJunkFinder));
                        }

                        // Wait until complete
                        executorService.shutdown();
                        try {
                            // shutdown lets queued tasks finish; this wait returns after at most
                            // 30 minutes, and the code moves on either way, logging only an
                            // interruption.
                            executorService.awaitTermination(30, TimeUnit.MINUTES);
                        } catch (InterruptedException e) {
                            PatternJunkScanner.LOG.e(null, e);
                        }
                    }
                    // Stopped even when no pattern set exists, in which case the trace covers only
                    // the null check.
                    patternFinderTrace.stop();

                    // isLoaded is checked again after the pattern phase; if it is now true, the
                    // non-pattern search is skipped.
                    if (junkModel.isLoaded) {
                        junkItems = junkModel.junkItems;
                    } else {
                        // Find junks without pattern
                        NonPatternJunkScanner np = junkModel.nonPatternScanner;
                        np.getClass();

                        Trace finderTrace = PerfTracer.startTrace("FindJunkWithoutPattern");

                        junkItems = np.junkItems;
                        // The latch starts at one count per category, and the await below gives up
                        // after 30 minutes whatever count remains.
                        np.latch = new CountDownLatch(junkItems.size());
                        for (int i = 0; i < junkItems.size(); i++) {
                            TaskStats ti = junkItems.valueAt(i);
                            NonPatternJunkScanner.ScanWorker scanWorker = np.new ScanWorker(ti);
                            // Each category gets its own plain thread rather than a pooled one.
                            new Thread(scanWorker).start();
                        }

                        // Wait for CountDownLatch
                        try {
                            np.latch.await(30, TimeUnit.MINUTES);
                        } catch (InterruptedException e) {
                            NonPatternJunkScanner.LOG.e(null, e);
                        }

                        finderTrace.stop();
                        // The final list comes from the model, not from the scanner's own array
                        // used to start the workers.
                        junkItems = junkModel.junkItems;
                    }
                }

                // Done scan junks
                scanJunkPresenter.scanning = false;
                // One ItemList is built per category in SparseArray key order; the set drops
                // duplicate checked items.
                final ArrayList<ItemList> junksInfo = new ArrayList<>();
                final Set<ScanItem> selectedFiles = new HashSet<>();

                int junkCounter = junkItems.size();
                for (int i = 0; i < junkCounter; i++) {
                    TaskStats ti = junkItems.valueAt(i);
                    int category = ti.priority;

                    String name;
                    Context context = scanJunkView.getContext();
                    // Priorities 0 to 4 map to fixed titles; any other value gets the unknown
                    // title and an error log, but its item is still added.
                    switch (ti.priority) {
                        case 0:
                            name = context.getString(R.string.item_title_cache_junk);
                            break;
                        case 1:
                            name = context.getString(R.string.item_title_ad_junk);
                            break;
                        case 2:
                            name = context.getString(R.string.item_title_obsolete_apk);
                            break;
                        case 3:
                            name = context.getString(R.string.item_title_residual_files);
                            break;
                        case 4:
                            name = context.getString(R.string.item_title_clean_more);
                            break;
                        default:
                            name = context.getString(R.string.unknown);
                            scanLog.e("Unknown JunkCategoryItem category: " + ti.priority, null);
                            break;
                    }

                    ItemList item = new ItemList(
                            category,
                            ti.pending,
                            name
                    );
                    // Takes the current value of the byte total at this moment.
                    item.totalSize = ti.totalBytes.get();

                    junksInfo.add(item);
                    // Only pending items marked checked become preselected, and categories whose
                    // pending list IoUtils reports empty add none.
                    if (!IoUtils.isEmpty(ti.pending)) {
                        for (ScanItem fi : ti.pending) {
                            if (fi.checked) {
                                selectedFiles.add(fi);
                            }
                        }
                    }
                }

                // Notify UI of scan result
                scanJunkPresenter.handler.post(new androidx.media3.exoplayer.drm.DispatchRunnable(scanJunkPresenter, junksInfo, selectedFiles, 12));
                break;
            }
            default: {
                VideoCompressingActivity videoCompressingActivity = (VideoCompressingActivity) this.e;
                // Runs the callback on the activity's handler 500 ms later, passing the flag on.
                videoCompressingActivity.handler.postDelayed(new androidx.media3.exoplayer.audio.b(3, videoCompressingActivity, this.d), 500L);
                break;
            }
        }
    }
}
