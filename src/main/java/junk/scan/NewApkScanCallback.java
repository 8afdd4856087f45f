/*
 * Passes each entry from the second APK search to processApk, skipping any path ApkScanCallback
 * already recorded in scannedPaths. Cancellation follows the wrapped ScanCallback.
 */
package junk.scan;

import app.database.CancellableTask;
import tasks.ScanCallback;
import app.junk.NamedTimestamp;

public final class NewApkScanCallback implements CancellableTask {
    public final ApkJunkScanner scanner;
    public final JunkScanner2.ScanMarker callback;

    public NewApkScanCallback(ApkJunkScanner scanner, ScanCallback callback) {
        this.scanner = scanner;
        this.callback = callback;
    }

    @Override
    public void onItemFound(NamedTimestamp entry) {
        // Unlike ApkScanCallback, this adds nothing to scannedPaths, so a path this search returns
        // twice is processed twice.
        if (!scanner.scannedPaths.contains(entry.name)) {
            ApkJunkScanner.processApk(scanner, entry, callback);
        }
    }

    @Override
    public boolean isCancelled() {
        return ((ScanCallback) callback).isCancelled();
    }
}
