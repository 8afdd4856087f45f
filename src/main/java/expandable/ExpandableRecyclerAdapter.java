/*
 * Adapts a list of expandable groups to a RecyclerView by flattening the groups and their visible
 * children into one run of positions. setItems builds an ExpandableDataSet and a
 * SelectionController over it together, and the expand queries and toggles read state through the
 * controller's reference to that same data set. Each flat position resolves to a FlatPosition
 * whose type picks the view: 1 for a child, 2 for a group. Toggling flips a group's flag in the
 * controller, which then reports the inserted or removed child range back to this adapter.
 */
package expandable;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dataset.ExpandableDataSet;

import listener.ExpandableListener;
import listener.ExpandStateListener;

import expandable.ExpandableItem;
import model.FlatPosition;

import ui.checklist.ItemViewHolder;
import ui.checklist.SelectableViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for a DataSet that uses group and child views.
 */
public abstract class ExpandableRecyclerAdapter<GVH extends SelectableViewHolder,
        CVH extends ItemViewHolder, T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandableListener, ExpandStateListener {
    public ExpandableDataSet dataSet;
    public SelectionController selectionController;

    @SuppressWarnings("unused")
    public ExpandableRecyclerAdapter() {
        this(null);
    }

    public ExpandableRecyclerAdapter(@Nullable List items) {
        super();
        // A null list becomes an empty one, and defaultExpanded is passed as false.
        setItems(items == null ? new ArrayList() : items, false);
    }

    // Expands every group that is collapsed
    public void toggleAllGroups() {
        List<? extends ExpandableItem<T>> items = getGroupItems();
        if (items == null) {
            return;
        }
        // Walks from the last group to the first, so each expansion inserts rows only after groups
        // already visited and the flat positions of the groups still to come stay put.
        for (int i = items.size() - 1; i >= 0; i--) {
            ExpandableItem<T> group = items.get(i);
            if (!isExpanded(group)) {
                toggleGroup(group);
            }
        }
    }

    /**
     * To be overridden.
     *
     * @param groupHolder   group holder to be binded
     * @param groupPosition flat adapter position
     * @param groupItem     the wrapped Data of this position
     */
    public abstract void bindGroupViewHolder(GVH groupHolder, int groupPosition,
                                             ExpandableItem<T> groupItem);

    public abstract void bindChildViewHolder(CVH childHolder, int groupPosition,
                                             ExpandableItem<T> groupItem, int childIndex);

    public abstract SelectableViewHolder createGroupViewHolder(ViewGroup parent);

    public abstract CVH createChildViewHolder(ViewGroup parent, int viewType);

    /**
     * Converts the flat adapter position to a FlatPosition and asks the data set for the item
     * there; StickyHeaderHelper relies on this to pick what the header shows.
     */
    public final ExpandableItem<T> getGroupItem(int flatPosition) {
        FlatPosition position = dataSet.getFlatPosition(flatPosition);
        return dataSet.getItem(position);
    }

    public final List<? extends ExpandableItem<T>> getGroupItems() {
        return (List) dataSet.items;
    }

    public final boolean isGroupExpanded(int position) {
        ExpandableDataSet dataSet = (ExpandableDataSet) selectionController.dataSet;
        FlatPosition flatPosition = dataSet.getFlatPosition(position);
        // The expanded array is indexed by group, not by flat position, so the flat position is
        // first mapped to its group index.
        return ((boolean[]) dataSet.expanded)[flatPosition.groupIndex];
    }

    @Override
    public final int getItemCount() {
        ExpandableDataSet dataSet = this.dataSet;
        // Each group adds whatever getVisibleItemCount reports for it, so the state of its
        // expanded flag can change the total; an empty item list gives 0.
        int groupCount = ((List) dataSet.items).size();
        int count = 0;
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            count += dataSet.getVisibleItemCount(groupIndex);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return dataSet.getFlatPosition(position).type;
    }

    public final boolean isExpanded(ExpandableItem<T> expandableItem) {
        ExpandableDataSet dataSet = (ExpandableDataSet) selectionController.dataSet;
        int groupIndex = ((List) dataSet.items).indexOf(expandableItem);
        return ((boolean[]) dataSet.expanded)[groupIndex];
    }

    public final boolean toggleGroup(ExpandableItem<T> group) {
        SelectionController selectionController = this.selectionController;
        ExpandableDataSet dataSet = (ExpandableDataSet) selectionController.dataSet;
        // indexOfItem gives the group's flat position, which getFlatPosition turns back into a
        // group index.
        FlatPosition flatPosition = dataSet.getFlatPosition(dataSet.indexOfItem(group));
        boolean expanded = ((boolean[]) dataSet.expanded)[flatPosition.groupIndex];
        if (expanded) {
            selectionController.collapseGroup(flatPosition);
        } else {
            selectionController.expandGroup(flatPosition);
        }
        // Returns the state from before the toggle, so true means the group was just collapsed.
        return expanded;
    }

    public final void setItems(List<? extends ExpandableItem<T>> ExpandableItems, boolean defaultExpanded) {
        // Both objects are replaced together so the controller flips flags and reports ranges for
        // the same data set the adapter counts rows from.
        dataSet = new ExpandableDataSet(ExpandableItems, defaultExpanded);
        selectionController = new SelectionController(dataSet, this);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        FlatPosition position = dataSet.getFlatPosition(flatPosition);
        ExpandableItem<T> item = dataSet.getItem(position);
        // Children also receive their index within the group; any type other than 1 or 2 binds
        // nothing.
        switch (position.type) {
            case 1:
                //noinspection unchecked
                bindChildViewHolder((CVH) holder, flatPosition, item, position.childIndex);
                break;
            case 2:
                //noinspection unchecked
                bindGroupViewHolder((GVH) holder, flatPosition, item);
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return createChildViewHolder(parent, viewType);
            case 2:
                SelectableViewHolder holder = createGroupViewHolder(parent);
                // Group holders get this adapter as their listener so events on the group row come
                // back here; child holders are returned exactly as the subclass built them.
                holder.listener = this;
                return holder;
            default:
                throw new IllegalArgumentException("viewType is not valid");
        }
    }
}
