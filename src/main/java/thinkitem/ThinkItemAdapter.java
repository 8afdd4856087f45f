package thinkitem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ThinkList, in order.
 */
public class ThinkItemAdapter {
    public final List<ThinkItem> items;

    /**
     * Whether the list draws a divider between rows.
     */
    public boolean showDividers = true;

    public ThinkItemAdapter(List<? extends ThinkItem> items) {
        this.items = new ArrayList<>(items);
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).position = i;
        }
    }

    public int getCount() {
        return items.size();
    }

    public ThinkItem getItem(int position) {
        return items.get(position);
    }

    /**
     * The row with the id, or null when there is none.
     */
    public ThinkItem getItemById(int id) {
        for (ThinkItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }
}
