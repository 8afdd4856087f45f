package junk.scan;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.scan.model.ScanItem;

/**
 * Items the current junk scan has already reported, so that a later pass does not report them a
 * second time. Cleared when a new scan starts.
 */
public final class JunkScanSession {
    public static final Set<ScanItem> selectedItems = ConcurrentHashMap.newKeySet();

    private JunkScanSession() {
    }
}
