/*
 * Passes each entry from the first APK search to processApk and records its path so the later
 * search can skip it. Cancellation is read from the wrapped ScanCallback.
 */
package junk.scan;

import app.database.CancellableTask;
import tasks.ScanCallback;
import app.junk.NamedTimestamp;

public final class ApkScanCallback implements CancellableTask {
    public final ApkJunkScanner scanner;
    public final JunkScanner2.ScanMarker callback;

    public ApkScanCallback(ApkJunkScanner scanner, ScanCallback callback) {
        this.scanner = scanner;
        this.callback = callback;
    }

    @Override
    public void onItemFound(NamedTimestamp entry) {
        ApkJunkScanner.processApk(scanner, entry, callback);
        // The path is recorded even when processApk returned early, for example for an empty file.
        scanner.scannedPaths.add(entry.name);
    }

    @Override
    public boolean isCancelled() {
        return ((ScanCallback) callback).isCancelled();
    }
}
