package folderscan;

import java.util.List;
import java.util.concurrent.ExecutorService;

import folders.EmptyFolderItem;

/**
 * Ends the document-tree scan: once no scan task is pending, the pool is shut down, which ends
 * the wait of the scanning thread.
 */
public final class ScanFinisher implements Runnable {
    public final List<EmptyFolderItem> list;
    public final List pending;
    public final ExecutorService service;

    public ScanFinisher(List<EmptyFolderItem> list, List pending, ExecutorService service) {
        this.list = list;
        this.pending = pending;
        this.service = service;
    }

    @Override
    public void run() {
        if (pending.isEmpty()) {
            FolderScanner.LOG.debug("Document tree scanned, empty folders so far: " + list.size());
            service.shutdown();
        }
    }
}
