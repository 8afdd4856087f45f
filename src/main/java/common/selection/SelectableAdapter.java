/*
 * RecyclerView adapter base that lets subclasses mark which positions can be selected. On a
 * selection request, it rebinds that item with a selection payload and informs a listener.
 */
package common.selection;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Passed as the notifyItemChanged payload, so subclasses can detect it in onBindViewHolder's
     * payload list and refresh only the selection state.
     */
    public static final Object PAYLOAD_SELECTION = new Object();

    public boolean selectionEnabled = false;
    public OnSelectionChangedListener selectionListener;

    public abstract boolean isSelectable(int position);

    public final void onItemSelected(int position) {

        // Requests are ignored until selectionEnabled is set; positions the subclass rejects are
        // ignored as well.
        if (!selectionEnabled) {
            return;
        }

        if (isSelectable(position)) {
            notifyItemChanged(position, PAYLOAD_SELECTION);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
