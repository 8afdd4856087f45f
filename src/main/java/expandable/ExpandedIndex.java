/*
 * Scans a data set once, at construction, and collects the flat adapter position of every checked
 * child of each GroupItem group. Each checked group and child pair is packed, then unpacked again
 * through ExpandableListView's packed-position helpers into a FlatPosition from the pool. The flat
 * index is then derived from the group's own flat index. Groups that are not GroupItem are
 * skipped.
 */
package expandable;

import android.widget.ExpandableListView;

import dataset.ExpandableDataSet;

import model.FlatPosition;
import model.GroupItem;

import java.util.ArrayList;
import java.util.List;

public final class ExpandedIndex<T> {
    public final ExpandableDataSet dataSet;
    public final ExpandableItemAdapter adapter;

    public ExpandedIndex(ExpandableDataSet dataSet, ExpandableItemAdapter adapter) {
        this.dataSet = dataSet;
        this.adapter = adapter;

        ArrayList<Integer> checkedList = new ArrayList<>();

        // Collect the flat positions of the checked children
        for (int groupPosition = 0; groupPosition < ((List) dataSet.items).size(); groupPosition++) {

            // Only GroupItem groups carry the checked array read below.
            if (((List) dataSet.items).get(groupPosition) instanceof GroupItem) {

                GroupItem groupItem = (GroupItem) ((List) dataSet.items).get(groupPosition);

                // Look through each child of the group
                for (int childIndex = 0; childIndex < groupItem.getChildCount(); childIndex++) {
                    // Skip unchecked children
                    if (!groupItem.checked[childIndex]) {
                        continue;
                    }

                    FlatPosition flatPosition = null;

                    // Treated as a child item
                    long packedPosition = ExpandableListView.getPackedPositionForChild(
                            groupPosition, childIndex);

                    if (packedPosition != ExpandableListView.PACKED_POSITION_VALUE_NULL) {
                        flatPosition = FlatPosition.obtain();
                        flatPosition.groupIndex = ExpandableListView.getPackedPositionGroup(packedPosition);
                        // A child entry gets type 1 and its child index, matching the adapter's
                        // child view type; anything else gets type 2.
                        if (ExpandableListView.getPackedPositionType(packedPosition) ==
                                ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                            flatPosition.type = 1;
                            flatPosition.childIndex = ExpandableListView.getPackedPositionChild(
                                    packedPosition);
                        } else {
                            flatPosition.type = 2;
                        }
                    }

                    // Adding flat position to the checked list
                    int groupFlatIndex = dataSet.getGroupFlatIndex(flatPosition.groupIndex);
                    // The child sits below its group header, offset by its index plus one: a group
                    // at flat index 3 puts child 0 at 4 and child 2 at 6.
                    checkedList.add(groupFlatIndex + flatPosition.childIndex + 1);
                }
            }
        }
    }
}
