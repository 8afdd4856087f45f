package app.virusscan;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import antivirusengine.AntivirusEngine;

import app.scan.ScanCallback;
import app.scan.ScanEventListener;

import ora.lib.common.avengine.model.ScanResult;

/**
 * Scans apps through the scan pipeline (cache, server, local engine) and holds the file scanner
 * of the deep scan.
 */
public final class AppScanner {
    public final VirusScanner pipeline;
    public final AntivirusEngine engine;
    public final VirusFileScanner fileScanner;

    public AppScanner(VirusScanner pipeline, AntivirusEngine engine) {
        this.pipeline = pipeline;
        this.engine = engine;
        this.fileScanner = new VirusFileScanner(engine);
    }

    /**
     * Reports each app's result with the scan progress. The progress passes 50 exactly once (the
     * end of the virus half of the screen) and ends with one report of 100, handled before this returns.
     */
    @WorkerThread
    public void scanApps(List<PackageInfo> packages, ScanEventListener listener) {
        engine.session.start();
        ProgressForwarder forwarder = new ProgressForwarder(listener);
        try {
            pipeline.scanPackages(packages, forwarder);
        } catch (Exception e) {
            VirusScanner.log.error("App scan failed", e);
            listener.onScanError(e.toString());
        }
        forwarder.finish();
        // The listener hands each report to the main thread; the caller counts the threats only once all are handled.
        CountDownLatch handled = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(handled::countDown);
        try {
            handled.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Scans one installed app; null when the scan was stopped before it.
     */
    @WorkerThread
    @Nullable
    public ScanResult scanApp(PackageInfo packageInfo) {
        engine.session.start();
        final ScanResult[] found = new ScanResult[1];
        List<ScanResult> results = pipeline.scanPackages(new ArrayList<>(Collections.singletonList(packageInfo)), new ScanCallback() {
            @Override
            public void onProgress(@Nullable ScanResult result, int progress) {
                if (result != null) {
                    found[0] = result;
                }
            }

            @Override
            public void onFinished(int count) {
            }

            @Override
            public boolean isCanceled() {
                return engine.session.isStopped();
            }
        });
        if (found[0] == null && !results.isEmpty()) {
            found[0] = results.get(0);
        }
        return found[0];
    }

    private static final class ProgressForwarder implements ScanCallback {
        private final ScanEventListener listener;
        private int lastProgress;
        private boolean halfReported;
        private boolean finished;

        ProgressForwarder(ScanEventListener listener) {
            this.listener = listener;
        }

        @Override
        public synchronized void onProgress(@Nullable ScanResult result, int progress) {
            if (finished) {
                return;
            }
            // The last report of 100 is left to finish().
            int value = Math.max(lastProgress, Math.min(progress, 99));
            if (!halfReported && value >= 50) {
                halfReported = true;
                if (value != 50) {
                    listener.onAppScanned(null, 50);
                }
            }
            lastProgress = value;
            if (result != null || value != 50 || progress == 50) {
                listener.onAppScanned(result, value);
            }
        }

        @Override
        public void onFinished(int count) {
            listener.onThirdPartyScanned(count);
        }

        @Override
        public boolean isCanceled() {
            return listener.isCanceled();
        }

        synchronized void finish() {
            if (finished) {
                return;
            }
            if (!halfReported) {
                halfReported = true;
                listener.onAppScanned(null, 50);
            }
            finished = true;
            listener.onAppScanned(null, 100);
        }
    }
}
