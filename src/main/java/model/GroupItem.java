package model;

import java.util.List;

import expandable.ExpandableItem;

/**
 * A group whose children can be checked; checked holds one flag per child.
 */
public class GroupItem<T> extends ExpandableItem<T> {
    public boolean[] checked;

    public GroupItem(String title, List<T> items) {
        super(title, items);
        checked = new boolean[getChildCount()];
    }

    public void setChildChecked(int childIndex, boolean isChecked) {
        checked[childIndex] = isChecked;
    }
}
