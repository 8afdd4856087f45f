/*
 * Returns page pageIndex of ten items as a subList view of the shared LinkedList; page 2 spans
 * indices 20 to 29, so the list must hold (pageIndex+1)*10 items.
 */
package junk.scan;

import androidx.core.util.Supplier;

import java.util.LinkedList;
import java.util.List;

public final class PageSupplier implements Supplier {
    public final LinkedList items;
    public final int pageIndex;

    public PageSupplier(LinkedList items, int i) {
        this.items = items;
        this.pageIndex = i;
    }

    public final Object get() {
        List linkedListSubList;
        linkedListSubList = this.items.subList(this.pageIndex * 10, (this.pageIndex + 1) * 10);
        return linkedListSubList;
    }
}
