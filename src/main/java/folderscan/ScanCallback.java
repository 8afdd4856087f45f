package folderscan;

/**
 * Told how many folders the empty-folder scan has looked at so far.
 */
public interface ScanCallback {
    void onProgress(int scannedCount);
}
