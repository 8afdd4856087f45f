package dataset;

import java.util.List;

import expandable.ExpandableItem;
import model.FlatPosition;

/**
 * The groups of an expandable list with their expanded flags, and the mapping between flat adapter
 * positions and group/child indexes. items and groups are the same list; expanded and
 * expandedGroups the same array.
 */
public final class ExpandableDataSet {
    public final List<? extends ExpandableItem> items;
    public final List<? extends ExpandableItem> groups;
    public final boolean[] expanded;
    public final boolean[] expandedGroups;

    public ExpandableDataSet(List<? extends ExpandableItem> items, boolean defaultExpanded) {
        this.items = items;
        this.groups = items;
        this.expanded = new boolean[items.size()];
        this.expandedGroups = this.expanded;
        for (int i = 0; i < expanded.length; i++) {
            expanded[i] = defaultExpanded;
        }
    }

    /**
     * Rows of a group: its header, plus its children when expanded.
     */
    public int getVisibleItemCount(int groupIndex) {
        return expanded[groupIndex] ? items.get(groupIndex).getChildCount() + 1 : 1;
    }

    public FlatPosition getFlatPosition(int flatPosition) {
        int remaining = flatPosition;
        for (int groupIndex = 0; groupIndex < items.size(); groupIndex++) {
            int count = getVisibleItemCount(groupIndex);
            if (remaining == 0) {
                return FlatPosition.obtain(FlatPosition.TYPE_GROUP, groupIndex, -1);
            }
            if (remaining < count) {
                return FlatPosition.obtain(FlatPosition.TYPE_CHILD, groupIndex, remaining - 1);
            }
            remaining -= count;
        }
        throw new IllegalArgumentException("Unknown flat position " + flatPosition);
    }

    public ExpandableItem getItem(FlatPosition position) {
        return items.get(position.groupIndex);
    }

    /**
     * The flat position of the group's header row.
     */
    public int getGroupFlatIndex(int groupIndex) {
        int flatIndex = 0;
        for (int i = 0; i < groupIndex; i++) {
            flatIndex += getVisibleItemCount(i);
        }
        return flatIndex;
    }

    public int getGroupOffset(int groupIndex) {
        return getGroupFlatIndex(groupIndex);
    }

    /**
     * The flat position of the group's header row, or -1 when the group is not in the list.
     */
    public int indexOfItem(ExpandableItem item) {
        int groupIndex = items.indexOf(item);
        return groupIndex < 0 ? -1 : getGroupFlatIndex(groupIndex);
    }
}
