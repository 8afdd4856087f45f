package tasks;

import app.scan.model.ScanItem;
import junk.scan.JunkScanner2;

/**
 * What a junk scanner reports to: progress in bytes as files are met, each finished item, and
 * whether the scan was cancelled.
 */
public interface ScanCallback extends JunkScanner2.ScanMarker {
    void addProgress(long bytes);

    void addResult(ScanItem item);

    boolean isCancelled();
}
