package app.scan;

import ora.lib.common.avengine.model.ScanResult;

/**
 * Events of one antivirus scan run, called on the scanning thread.
 */
public interface ScanEventListener {
    boolean isCanceled();

    /**
     * One app or file was scanned; scanResult is null when there is nothing to show for it.
     */
    void onAppScanned(ScanResult scanResult, int progress);

    void onThirdPartyScanned(int count);

    void onScanError(String e);
}
