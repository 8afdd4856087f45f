package app.scan;

import androidx.annotation.Nullable;

import ora.lib.common.avengine.model.ScanResult;

/**
 * Progress of the app scan pipeline (cache, cloud, local engine), reported from worker threads.
 * progress runs from 0 to 100; result is null when a step found nothing to report.
 */
public interface ScanCallback {
    void onProgress(@Nullable ScanResult result, int progress);

    /**
     * The local engine finished; count is the number of apps it scanned.
     */
    void onFinished(int count);

    boolean isCanceled();
}
