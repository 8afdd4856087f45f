package functions;

import folderscan.ScanCallback;

/**
 * Forwards the progress of a scan running on pool threads to the scan's callback. Mode 1 passes
 * the count as it is.
 */
public final class BoundCallback implements ScanCallback {
    public final ScanCallback target;
    public final int mode;

    public BoundCallback(ScanCallback target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public synchronized void onProgress(int scannedCount) {
        target.onProgress(scannedCount * mode);
    }
}
