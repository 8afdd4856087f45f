package scan;

import java.util.List;

import com.lorlebex.sdk.data.b;

/**
 * Events of a cloud file scan, delivered on the main thread.
 */
public interface ScanCallback {
    void onStarted();

    void onCancelled();

    void onProgress(int progress, int total, b data);

    void onError(int errorCode, String message);

    void onScanCompleted(List<b> files);
}
