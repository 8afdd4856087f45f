/*
 * Gathers every entry found by a file search into one GroupItem. Each path goes into items, and
 * the entry's timestamp field is added to both totalSize and the callback's progress. Cancellation
 * follows the wrapped ScanCallback.
 */
package junk.scan;

import app.database.CancellableTask;
import tasks.ScanCallback;
import app.junk.NamedTimestamp;
import app.scan.model.GroupItem;

public final class JunkCollector implements CancellableTask {
    public final GroupItem result;
    public final JunkScanner2.ScanMarker callback;

    public JunkCollector(GroupItem result, ScanCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onItemFound(NamedTimestamp entry) {
        // Nothing here calls addResult; the caller decides afterwards whether the group is
        // reported.
        result.items.add(entry.name);
        result.totalSize.addAndGet(entry.timestamp);
        ((ScanCallback) callback).addProgress(entry.timestamp);
    }

    @Override
    public boolean isCancelled() {
        return ((ScanCallback) callback).isCancelled();
    }
}
