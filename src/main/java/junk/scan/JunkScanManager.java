/*
 * Coordinates a folder-based junk scan. A FolderEntry queues FolderRequest work items, each
 * pairing the entry with a supplier of DocumentFile lists, both in its own set and in the
 * manager's shared pendingRequests queue. runningKeys holds the package names still in progress.
 * onItemFinished removes one name, forwards a package with a positive size to resultConsumer, and
 * shuts down and clears the executor once no names remain, so a new executor must be assigned
 * before more work runs.
 */
package junk.scan;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.core.util.Supplier;
import androidx.documentfile.provider.DocumentFile;

import app.scan.model.PackageKey;

import logging.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

public final class JunkScanManager {

    public static final Logger2 LOG = Logger2.getLogger(JunkScanManager.class);

    public static final class FolderRequest {
        public final FolderEntry folder;
        public final Supplier<List<DocumentFile>> listSupplier;

        public FolderRequest(FolderEntry folder, Supplier<List<DocumentFile>> supplier) {
            this.folder = folder;
            this.listSupplier = supplier;
        }

        public FolderRequest() {
            throw null;
        }
    }

    public final class FolderEntry {
        public final String name;
        public final String path;
        /**
         * FolderRequest does not override equals or hashCode, so each request added here is kept
         * as a distinct element.
         */
        public final HashSet<FolderRequest> requests = new HashSet<>();
        public long totalSize = 0L;

        public FolderEntry(String name, String path) {
            this.name = name;
            this.path = path;
        }

        public final synchronized void addRequest(Supplier<List<DocumentFile>> supplier) {
            FolderRequest req = new FolderRequest(this, supplier);
            requests.add(req);
            JunkScanManager.this.pendingRequests.add(req);
        }
    }

    public final Context context;
    /**
     * Twice the processor count plus two; 4 cores give 10.
     */
    public final int maxThreads = Runtime.getRuntime().availableProcessors() * 2 + 2;
    public final ConcurrentLinkedQueue<FolderRequest> pendingRequests = new ConcurrentLinkedQueue();
    public final HashSet runningKeys = new HashSet<>();
    public ExecutorService executor;

    public Consumer<PackageKey> resultConsumer;
    public Supplier<Boolean> cancelCheck;


    public JunkScanManager(Context context) {
        this.context = context;
    }

    public final synchronized void onItemFinished(PackageKey pk) {
        // A name not in runningKeys, such as one reported a second time, yields no callback.
        if (this.runningKeys.remove(pk.packageName) && pk.totalSize.get() > 0L && this.resultConsumer != null) {
            this.resultConsumer.accept(pk);
        }

        if (this.runningKeys.isEmpty() && this.executor != null && !this.executor.isShutdown()) {
            this.executor.shutdown();
            this.executor = null;
        }
    }
}
