package folderscan;

import androidx.documentfile.provider.DocumentFile;

import java.util.concurrent.ExecutorService;

/**
 * Scans the granted Android/data document tree: the root task starts one task per app folder on
 * the pool; each of those scans its folder. Every task is pending until it ends, and the last one
 * to end runs the finisher.
 */
public final class DocumentTreeScanTask implements Runnable {
    public final FolderScanner scanner;
    public final ScanCallback callback;
    public final DocumentFile folder;
    public final ExecutorService service;
    public final DocumentFolderCollector collector;
    public final ScanFinisher finisher;
    public final boolean isRoot;

    public DocumentTreeScanTask(FolderScanner scanner, ScanCallback callback, DocumentFile folder, ExecutorService service,
                                DocumentFolderCollector collector, ScanFinisher finisher) {
        this(scanner, callback, folder, service, collector, finisher, true);
    }

    public DocumentTreeScanTask(FolderScanner scanner, ScanCallback callback, DocumentFile folder, ExecutorService service,
                                DocumentFolderCollector collector, ScanFinisher finisher, boolean isRoot) {
        this.scanner = scanner;
        this.callback = callback;
        this.folder = folder;
        this.service = service;
        this.collector = collector;
        this.finisher = finisher;
        this.isRoot = isRoot;
        collector.pending.add(this);
    }

    @Override
    public void run() {
        try {
            if (folder == null) {
                return;
            }
            if (isRoot) {
                for (DocumentFile child : folder.listFiles()) {
                    if (child.isDirectory()) {
                        service.execute(new DocumentTreeScanTask(scanner, callback, child, service, collector, finisher, false));
                    }
                }
            } else if (scanner.scanDocument(folder, collector, callback)) {
                collector.accept(folder);
            }
        } catch (Exception e) {
            FolderScanner.LOG.error("Fail to scan document folder", e);
        } finally {
            collector.pending.remove(this);
            finisher.run();
        }
    }
}
