/*
 * Selects or clears every image of one group on tap, depending on the flag captured when the
 * header was bound. It then refreshes rows starting at position and updates the screen's selection
 * controls.
 */
package photoadapter;

import android.view.View;

import photomodel.GroupModel;

public final class SelectAllClickListener implements View.OnClickListener {
    public final PhotoGroupAdapter adapter;
    public final boolean selectAll;
    public final GroupModel selection;
    public final int position;

    public SelectAllClickListener(PhotoGroupAdapter photoGroupAdapter, boolean z, GroupModel groupModel, int i) {
        this.adapter = photoGroupAdapter;
        this.selectAll = z;
        this.selection = groupModel;
        this.position = i;
    }

    public final void onClick(View view) {
        PhotoGroupAdapter photoGroupAdapter = adapter;
        photoGroupAdapter.getClass();
        boolean z = selectAll;
        GroupModel groupModel = selection;
        if (z) {
            // Adding to a set leaves items that are already selected unchanged.
            groupModel.selectedItems.addAll(groupModel.items);
        } else {
            groupModel.selectedItems.clear();
        }
        int i = position;
        photoGroupAdapter.notifyItemRangeChanged(i, groupModel.items.size() + i + 1);
        photoGroupAdapter.updateSelectionState();
    }
}
