package app.junk;

import java.util.ArrayList;
import java.util.Collection;

import app.scan.model.ScanItem;
import model.GroupItem;

/**
 * One category of the junk result list: its items are the group's children, totalSize is the
 * category's byte total.
 */
public final class ItemList extends GroupItem<ScanItem> {
    public final int type;
    public long totalSize;

    public ItemList(int type, Collection<ScanItem> items, String name) {
        super(name, items == null ? new ArrayList<>() : new ArrayList<>(items));
        this.type = type;
    }
}
