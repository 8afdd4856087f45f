package ui.checklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dataset.ExpandableDataSet;

import expandable.ExpandableRecyclerAdapter;
import expandable.SelectionController;

import listener.ExpandStateListener;

import model.FlatPosition;

/**
 * Group header row: a click switches the group between expanded and collapsed.
 */
public abstract class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    public ExpandStateListener listener;

    public SelectableViewHolder(View item) {

        super(item);

        item.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing; the listener must be an
        // ExpandableRecyclerAdapter.
        if (listener != null) {
            int pos = getBindingAdapterPosition();
            SelectionController controller
                    = ((ExpandableRecyclerAdapter) listener).selectionController;
            ExpandableDataSet dataSet = (ExpandableDataSet) controller.dataSet;
            FlatPosition pos1 = dataSet.getFlatPosition(pos);
            // Read before toggling, so isExpanded is the group's state before this click.
            boolean isExpanded = ((boolean[]) dataSet.expandedGroups)[pos1.groupIndex];
            if (isExpanded) {
                controller.collapseGroup(pos1);
            } else {
                controller.expandGroup(pos1);
            }
            // onItemChecked follows a collapse and onItemUnchecked follows an expand; both do
            // nothing unless overridden.
            if (isExpanded) {
                onItemChecked();
            } else {
                onItemUnchecked();
            }
        }
    }

    /** The group this header row shows was expanded (sticky header); rows with an arrow override it. */
    public void onExpanded() {
    }

    /** The group this header row shows was collapsed (sticky header); rows with an arrow override it. */
    public void onCollapsed() {
    }

    public void onItemChecked() {
    }

    public void onItemUnchecked() {
    }

}
