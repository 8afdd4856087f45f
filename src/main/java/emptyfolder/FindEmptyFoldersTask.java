/*
 * Walks shared storage for empty folders in the background, streams a running scanned count to the
 * view and hands the final list to it when done. onTaskPreExecute stamps startTime.
 * runTaskInBackground then scans the external storage root with FolderScanner, and on Android 11
 * and later, when the scanner can reach Android/data, it also scans that tree through a thread
 * pool before padding the run to a minimum length. Progress goes from the scanner into
 * ProgressCallback, through publishProgress, to onProgressUpdate on the UI thread. Every UI hook
 * casts the callback to the presenter's FindCallback.
 */
package emptyfolder;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.google.firebase.perf.metrics.Trace;

import contract.EmptyFolderMainView;

import folderscan.DocumentFolderCollector;
import folderscan.DocumentTreeScanTask;
import folderscan.FolderScanner;
import folderscan.ScanCallback;
import folderscan.ScanFinisher;

import functions.BoundCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;

import perf.PerfTracer;

import asynctask.BaseAsyncTask;

public final class FindEmptyFoldersTask extends BaseAsyncTask {

    public static final Logger2 LOG = Logger2.forClass(FindEmptyFoldersTask.class);

    public Callback callback;

    public final FolderScanner scanner;

    /**
     * Set on the UI thread in onTaskPreExecute and read at the end of the background run to work
     * out how much longer to wait.
     */
    public long startTime;

    /**
     * Passed to both the plain file walk and the document-tree walk, so both report into the same
     * progress stream.
     */
    public final ProgressCallback scanCallback = new ProgressCallback();

    public final class ProgressCallback implements ScanCallback {
        public ProgressCallback() {
        }

        @Override
        public void onProgress(int scannedCount) {
            // Wraps the count in a one-element array; onProgressUpdate reads only index 0.
            dispatchProgress(FindEmptyFoldersTask.this, new Integer[]{scannedCount});
        }
    }

    public interface Callback {
    }

    public FindEmptyFoldersTask(Context context) {
        this.scanner = new FolderScanner(context);
    }

    public static void dispatchProgress(FindEmptyFoldersTask findEmptyFoldersTask, Object[] objArr) {
        findEmptyFoldersTask.publishProgress(objArr);
    }

    @Override
    public final void onTaskPostExecute(Object obj) {
        List list = (List) obj;
        Callback callback = this.callback;
        if (callback != null) {
            EmptyFolderMainView emptyFolderMainView = (EmptyFolderMainView) ((EmptyFolderMainPresenter.FindCallback) callback).this$0.view;
            if (emptyFolderMainView != null) {
                emptyFolderMainView.showEmptyFolders(list);
            }
        }
    }

    @Override
    public final void onTaskPreExecute() {
        Callback callback = this.callback;
        if (callback != null) {
            ((EmptyFolderMainPresenter.FindCallback) callback).getClass();
            // Only logs the start; the view is not touched until the first progress update.
            EmptyFolderMainPresenter.logger.debug("onFindEmptyFolderStart, taskId: " + taskId);
        }
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final Object runTaskInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        FolderScanner scanner = this.scanner;
        scanner.getClass();
        Trace trace = PerfTracer.startTrace("FindEmptyFolders");
        // Single result list that the file walk fills and that is also handed to the document-tree
        // collector and the finisher.
        ArrayList list = new ArrayList<>();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        ScanCallback callback = this.scanCallback;
        scanner.scanDirectory(externalStorageDirectory, list, callback);
        // On Android 11+ Android/data is only reachable through the document tree
        if (Build.VERSION.SDK_INT >= 30 && scanner.canAccessAndroidData) {
            // Pool size grows with the core count: 4 cores give 4 × 2 + 2 = 10 threads.
            ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 2);
            // Synchronized because it is shared by work running on several pool threads at once.
            List pending = Collections.synchronizedList(new LinkedList<>());
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
            DocumentFile file = DocumentFile.fromTreeUri(scanner.context, uri);
            Objects.requireNonNull(callback);
            BoundCallback boundCallback = new BoundCallback(callback, 1);
            DocumentFolderCollector collector = new DocumentFolderCollector(pending, callback, list);
            ScanFinisher finisher = new ScanFinisher(list, pending, service);
            // Only the root task is submitted here; it receives the pool itself, so further work
            // can be queued on the same executor.
            service.execute(new DocumentTreeScanTask(scanner, boundCallback, file, service, collector, finisher));
            try {
                // Blocks until the pool terminates or 10 minutes pass. An interrupt is logged and
                // the list gathered so far is still returned, and shutdownNow in finally
                // interrupts any task left running.
                service.awaitTermination(10L, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                FolderScanner.LOG.warn(null, e);
            } finally {
                service.shutdownNow();
            }
        }
        trace.stop();
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        long elapsed = currentTimeMillis - startTime;
        // Keep the scan running for at least 4 seconds
        if (startTime < currentTimeMillis && elapsed < 4000L) {
            try {
                Thread.sleep(4000L - elapsed);
            } catch (InterruptedException e) {
                LOG.error(null, e);
            }
        }
        // Because the padding sleep runs before this return, showEmptyFolders runs no sooner than
        // about 4 seconds after onTaskPreExecute.
        return list;
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        Integer[] numArr = (Integer[]) objArr;
        Callback callback = this.callback;
        if (callback != null) {
            // ProgressCallback publishes exactly one Integer, the running scanned count, which is
            // passed to the view as is.
            int intValue = numArr[0].intValue();
            EmptyFolderMainView emptyFolderMainView = (EmptyFolderMainView) ((EmptyFolderMainPresenter.FindCallback) callback).this$0.view;
            if (emptyFolderMainView != null) {
                emptyFolderMainView.showScanProgress(intValue);
            }
        }
    }
}
