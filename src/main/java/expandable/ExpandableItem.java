package expandable;

import java.util.List;

/**
 * A titled group of an expandable list; its items are the child rows.
 */
public class ExpandableItem<T> {
    public final String title;
    public final List<T> items;

    public ExpandableItem(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public int getChildCount() {
        return items == null ? 0 : items.size();
    }
}
