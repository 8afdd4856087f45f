package app.junk;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

import app.scan.model.ScanItem;

/**
 * The selected items grouped by their item type (ScanItem.type).
 */
public final class ItemsByTypeIndex {
    public final SparseArray<Set<ScanItem>> itemsByType = new SparseArray<>();

    public ItemsByTypeIndex(Set<ScanItem> items) {
        if (items == null) {
            return;
        }
        for (ScanItem item : items) {
            Set<ScanItem> set = itemsByType.get(item.type);
            if (set == null) {
                set = new HashSet<>();
                itemsByType.put(item.type, set);
            }
            set.add(item);
        }
    }
}
