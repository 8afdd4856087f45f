package listener;

import model.GroupItem;

/**
 * Told when a child row of a checkable group is checked or unchecked.
 */
public interface SelectionCallback<T> {
    void onChildChecked(boolean checked, GroupItem group, int childIndex);
}
