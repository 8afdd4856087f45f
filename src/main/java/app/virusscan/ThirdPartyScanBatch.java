package app.virusscan;

import java.util.List;

import app.common.TaskPool;
import app.scan.ScanCallback;

import model.ItemInfo;

/**
 * Reports the local engine's verdicts to the virus scan server, one request per list of up to 50.
 */
public final class ThirdPartyScanBatch implements TaskPool.Batch<Boolean> {
    public final VirusScanner scanner;
    public final int count;
    public final List<List<ItemInfo>> itemLists;
    public final ScanCallback callback;

    public ThirdPartyScanBatch(VirusScanner scanner, int count, List<List<ItemInfo>> itemLists, ScanCallback callback) {
        this.scanner = scanner;
        this.count = count;
        this.itemLists = itemLists;
        this.callback = callback;
    }

    @Override
    public int size() {
        return Math.min(count, itemLists.size());
    }

    @Override
    public TaskPool.Task<Boolean> createTask(int index) {
        if (itemLists.get(index).isEmpty()) {
            return new TaskPool.Task<Boolean>() {
                @Override
                public Boolean compute() {
                    return true;
                }
            };
        }
        return scanner.new SaveResultsTask(itemLists.get(index));
    }

    @Override
    public void onResult(int index, Boolean result) {
        if (result == null || !result) {
            VirusScanner.log.warn("Failed to report scan results to the server");
        }
    }
}
