package app.virusscan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.TaskPool;
import app.scan.ScanCallback;

import model.CodeMessage;

/**
 * Asks the virus scan server about the APK MD5s, one request per list of up to 50.
 */
public final class RalvoRioBatch implements TaskPool.Batch<HashMap<String, CodeMessage>> {
    public final VirusScanner scanner;
    public final int count;
    public final List<List<String>> queryLists;
    public final Map<String, CodeMessage> resultMap;
    public final ScanCallback callback;

    public RalvoRioBatch(VirusScanner scanner, int count, List<List<String>> queryLists,
                         Map<String, CodeMessage> resultMap, ScanCallback callback) {
        this.scanner = scanner;
        this.count = count;
        this.queryLists = queryLists;
        this.resultMap = resultMap;
        this.callback = callback;
    }

    @Override
    public int size() {
        return Math.min(count, queryLists.size());
    }

    @Override
    public TaskPool.Task<HashMap<String, CodeMessage>> createTask(int index) {
        if (callback.isCanceled() || queryLists.get(index).isEmpty()) {
            return new TaskPool.Task<HashMap<String, CodeMessage>>() {
                @Override
                public HashMap<String, CodeMessage> compute() {
                    return null;
                }
            };
        }
        return scanner.new QueryCacheTask(queryLists.get(index));
    }

    @Override
    public void onResult(int index, HashMap<String, CodeMessage> result) {
        if (result != null) {
            resultMap.putAll(result);
        }
    }
}
