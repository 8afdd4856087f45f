/*
 * Contract for a scanner that reports its findings to a ScanCallback.
 */
package junk.scan;

import tasks.ScanCallback;

public interface JunkScanner2 {
    interface ScanMarker {}
    void scan(ScanCallback callback);
}
