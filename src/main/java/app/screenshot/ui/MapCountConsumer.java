/*
 * Receives (screenshot file, flag) pairs and, for each pair whose flag is true, records the file
 * in a shared map keyed by its name and pushes the map's new size to the recycle-bin view as the
 * processed count. A file whose name is already present replaces the earlier entry, so the count
 * does not rise.
 */
package app.screenshot.ui;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import go.ScreenshotRecycleBinView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import screenshot.model.ScreenshotFile;

public final class MapCountConsumer implements Consumer {

    public final Map entries;

    public final ScreenshotRecycleBinView view;

    public final List list;

    public MapCountConsumer(ConcurrentHashMap entries, ScreenshotRecycleBinView view, List list) {
        this.entries = entries;
        this.view = view;
        this.list = list;
    }

    @Override
    public final void accept(Object result) {
        Pair pair = (Pair) result;
        if ((Boolean) pair.second) {
            ScreenshotFile file = (ScreenshotFile) pair.first;
            String key = file.name;
            Map map = this.entries;
            map.put(key, file);
            List list = this.list;
            list.size();
            int size = map.size();
            this.view.showProcessedCount(size);
        }
    }
}
