package junkview;

import java.util.List;

import app.junk.ItemList;

/**
 * A junk screen that shows a finished scan's category lists in one call.
 */
public interface ScanJunkView {
    void showJunkResult(List<ItemList> items);
}
