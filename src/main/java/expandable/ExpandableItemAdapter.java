/*
 * Extends the expandable recycler adapter so each child row shows a checked state taken from its
 * group's checked array, while subclasses fill in the rest of the row. The constructor builds an
 * ExpandedIndex over the data set that the parent constructor has just created. Child holders made
 * here get this adapter as their controller.
 */
package expandable;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import listener.SelectionCallback;

import expandable.ExpandableItem;
import model.FlatPosition;
import model.GroupItem;

import ui.checklist.CheckableViewHolder;
import ui.checklist.SelectableViewHolder;

import java.util.List;

public abstract class ExpandableItemAdapter<GVH extends SelectableViewHolder, CCVH extends CheckableViewHolder, T> extends ExpandableRecyclerAdapter<GVH, CCVH, T> {

    public SelectionCallback<T> selectionCallback;
    public ExpandedIndex<T> expandedIndex;

    public ExpandableItemAdapter(@Nullable List items) {
        super(items);
        expandedIndex = new ExpandedIndex<>(dataSet, this);
    }

    @Override
    public final void bindChildViewHolder(CCVH holder, int position, ExpandableItem<T> child,
                                          int childIndex) {
        FlatPosition flatPosition = this.dataSet.getFlatPosition(position);
        // The group comes from the index's data set, and its checked array is indexed by the
        // child's position within that group: a flat position that maps to group 1, child 2 reads
        // the third flag of group 1.
        GroupItem group = (GroupItem) ((List) expandedIndex.dataSet.items).get(flatPosition.groupIndex);
        boolean checked = group.checked[flatPosition.childIndex];
        (holder.checkable = holder.getCheckable()).setChecked(checked);
        // The checkable is stored on the holder before the subclass binds the rest of the row.
        bindChildContent(holder, (GroupItem) child, childIndex);
    }

    public abstract void bindChildContent(CCVH holder, GroupItem child, int childIndex);

    @Override
    public final CCVH createChildViewHolder(ViewGroup parent, int viewType) {
        CCVH holder = inflateChildView(parent);
        holder.controller = this;
        return holder;
    }

    public abstract CCVH inflateChildView(ViewGroup parent);
}
