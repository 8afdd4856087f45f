/*
 * Base view holder for a checkable row in an expandable list: a click toggles its check view,
 * writes the new state to the owning group, refreshes that group's child rows and reports the
 * change to a SelectionCallback. Subclasses supply the check view through getCheckable. checkable
 * must be set whenever controller is, because onClick reads it.
 */
package ui.checklist;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import dataset.ExpandableDataSet;

import expandable.ExpandableItemAdapter;
import expandable.ExpandedIndex;

import listener.SelectionCallback;

import expandable.ExpandableItem;
import model.FlatPosition;
import model.GroupItem;

import java.util.List;

public abstract class CheckableViewHolder extends ItemViewHolder implements View.OnClickListener {

    public Checkable checkable;

    public ExpandableItemAdapter controller;

    public CheckableViewHolder(View item) {

        super(item);

        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only a CheckedTextView is toggled here; any other Checkable is read with the state it
        // already has.
        if (checkable instanceof CheckedTextView) {
            checkable.toggle();
        }

        if (controller != null) {

            boolean checked = checkable.isChecked();

            int pos = getBindingAdapterPosition();

            FlatPosition flatPos = controller.dataSet.getFlatPosition(pos);

            ExpandedIndex expandedIndex = controller.expandedIndex;

            ExpandableDataSet dataSet = expandedIndex.dataSet;

            GroupItem group = (GroupItem) ((List) dataSet.groups).get(flatPos.groupIndex);

            // A negative child index means the group row itself was clicked
            if (flatPos.childIndex >= 0) {

                group.setChildChecked(flatPos.childIndex, checked);

                RecyclerView.Adapter adapter = expandedIndex.adapter;

                if (adapter != null) {

                    int groupPos = dataSet.getGroupOffset(flatPos.groupIndex);

                    int groupItems = ((ExpandableItem) ((List) dataSet.groups).get(flatPos.groupIndex)).getChildCount();

                    // Refreshes the child rows that follow the group row: a group at offset 3 with
                    // 4 children updates positions 4 to 7.
                    adapter.notifyItemRangeChanged(groupPos + 1, groupItems);
                }
            }

            SelectionCallback callback = controller.selectionCallback;

            if (callback != null) {
                // Runs for group rows too, passing the negative child index.
                callback.onChildChecked(checked, (GroupItem) controller.dataSet.getItem(flatPos), flatPos.childIndex);
            }
        }
    }

    public abstract Checkable getCheckable();
}
