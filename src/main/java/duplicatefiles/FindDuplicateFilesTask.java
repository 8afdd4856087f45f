/*
 * Finds groups of duplicate files in the background and reports them to the duplicate-files
 * presenter. runInBackground scans files in batches into a size-keyed map and turns each size
 * shared by two or more files into a SizedFileGroup. It then hands those groups to SizeGroupWorker
 * across several threads, which fill a result list and the shared FileScanStats. Progress from the
 * FileGroupFinder listener reaches the view through publishProgress and onProgressUpdate, and
 * onTaskComplete hands the stats to the presenter.
 */
package duplicatefiles;

import android.content.Context;
import android.util.LongSparseArray;

import com.google.firebase.perf.metrics.Trace;

import logging.Logger2;
import common.ParallelExecutor;

import duplicatefinder.FileGroupFinder;
import duplicatefinder.SizeGroupWorker;

import app.elvifen.model.FileScanStats;
import app.elvifen.model.SizedFileGroup;

import util.CurrencyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;

import perf.PerfTracer;

import app.core.ScanBatchResult;

import app.scan.ui.ScanView2;

import asynctask.BaseAsyncTask;

public final class FindDuplicateFilesTask extends BaseAsyncTask {
    public Callback2 callback;
    /**
     * Its listener is set in the constructor, so progress reporting is in place before the task
     * runs.
     */
    public final FileGroupFinder helper;

    /**
     * An inner, non-static class, so each update holds a reference to this task; only groupCount
     * and totalSize are read.
     */
    public final class ProgressUpdate {
        public final int groupCount;
        public final long totalSize;

        public ProgressUpdate(int groupCount, long totalSize) {
            this.groupCount = groupCount;
            this.totalSize = totalSize;
        }
    }

    public FindDuplicateFilesTask(Context context) {
        this.helper = new FileGroupFinder(context);
        this.helper.listener = new FileGroupFinder.Listener() {
            @Override
            public void onProgress(int groupCount, long totalSize) {
                // Wraps each listener callback in a one-element array, and onProgressUpdate reads
                // only that first element.
                postProgress(FindDuplicateFilesTask.this, new ProgressUpdate[]{new ProgressUpdate(groupCount, totalSize)});
            }
        };
    }

    /**
     * A static bridge that lets the anonymous listener call publishProgress on the task.
     */
    public static void postProgress(FindDuplicateFilesTask task, Object[] progress) {
        task.publishProgress(progress);
    }

    @Override
    public final Object runInBackground(Object[] params) {
        FileGroupFinder finder = this.helper;
        // This trace is stopped on both branches below, while groupTrace covers only scanning and
        // grouping.
        Trace trace = PerfTracer.startTrace("findDuplicateFileGroups");
        Logger2 logger = FileGroupFinder.LOGGER;
        logger.d("Compute duplicate file groups");
        FileScanStats stats = new FileScanStats();
        Trace groupTrace = PerfTracer.startTrace("findAndGroupSameSizeFiles");
        logger.d("==> findAndGroupSameSizeFiles");
        ArrayList sizeGroups = new ArrayList<>();
        LongSparseArray<List<FileInfo>> filesBySize = new LongSparseArray<>();
        Context context = finder.context;
        // Scan in batches until the finder reports no more files
        ScanBatchResult batch = finder.scanBatch(context, 0, filesBySize);
        // The first batch starts at id 0 and each later call resumes from batch.lastId. Every call
        // adds into the same filesBySize map.
        while (batch.hasResults) {
            batch = finder.scanBatch(context, batch.lastId, filesBySize);
        }
        for (int i = 0; i < filesBySize.size(); i++) {
            // A size seen once cannot hold duplicates: three files of 4096 bytes and one of 100
            // bytes yield a single group keyed 4096.
            if (filesBySize.valueAt(i).size() > 1) {
                sizeGroups.add(new SizedFileGroup(filesBySize.keyAt(i), filesBySize.valueAt(i)));
            }
        }
        groupTrace.stop();
        long startTime = System.currentTimeMillis();
        ArrayList duplicateGroups = new ArrayList<>();
        int size = sizeGroups.size();
        // With no candidate groups the worker is skipped, and stats.fileList is not assigned on
        // this path.
        if (size == 0) {
            logger.d("No file groups to find duplicate file groups");
            trace.stop();
        } else {
            // There are never more threads than groups: with 8 cores the cap is 17, and 5 groups
            // use 5.
            int threadCount = Math.min(size, Runtime.getRuntime().availableProcessors() * 2 + 1);
            new ParallelExecutor<>(threadCount, new SizeGroupWorker(finder, size, sizeGroups, stats, duplicateGroups)).execute();
            // Once execute() returns, duplicateGroups is sorted into the reverse of its elements'
            // natural ordering.
            Collections.sort(duplicateGroups, Collections.reverseOrder());
            stats.fileList = duplicateGroups;
            logger.d("Duplicate file total files count and size: " + stats.count + " : " + CurrencyUtils.formatSize(stats.totalSize));
            logger.d("Duplicate file group list size: " + stats.fileList.size());
            // Elapsed milliseconds divided by 1000 are logged as seconds, so 2500 ms shows as 2.5.
            logger.d("Duplicate file scanner takes " + (System.currentTimeMillis() - startTime) / 1000.0f);
            trace.stop();
        }
        return stats;
    }

    @Override
    public final void onTaskStart() {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            // The callback has to be a DuplicateFilesMainPresenter.FindCallback, and the same cast
            // in the other hooks throws ClassCastException for any other type.
            DuplicateFilesMainPresenter.FindCallback findCallback = (DuplicateFilesMainPresenter.FindCallback) callback2;
            Logger2 logger = DuplicateFilesMainPresenter.logger;
            StringBuilder sb = new StringBuilder("==> onFindDuplicateFilesStart ");
            sb.append(taskId);
            logger.d(sb.toString());
            ScanView2 scanView = (ScanView2) findCallback.this$0.view;
            if (scanView != null) {
                scanView.showScanning();
            }
        }
    }

    @Override
    public final void onProgressUpdate(Object[] progress) {
        ProgressUpdate[] progressUpdates = (ProgressUpdate[]) progress;
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            ProgressUpdate progressUpdate = progressUpdates[0];
            int groupCount = progressUpdate.groupCount;
            ScanView2 scanView = (ScanView2) ((DuplicateFilesMainPresenter.FindCallback) callback2).this$0.view;
            if (scanView != null) {
                scanView.updateProgress(groupCount, progressUpdate.totalSize);
            }
        }
    }

    @Override
    public final void onTaskComplete(Object result) {
        FileScanStats fileScanStats = (FileScanStats) result;
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            DuplicateFilesMainPresenter presenter = ((DuplicateFilesMainPresenter.FindCallback) callback2).this$0;
            ScanView2 scanView = (ScanView2) presenter.view;
            // Without an attached view the result is dropped, and the presenter's groups stay as
            // before.
            if (scanView != null) {
                presenter.groups = fileScanStats.fileList;
                scanView.showDetail(fileScanStats);
            }
        }
    }

    /**
     * Declares no methods; each hook casts it to the presenter's FindCallback.
     */
    public interface Callback2 {
    }
}
