package app.clicklistener;

import android.view.View;

import app.jalrivia.ui.JalriViaGalleryFragment;

import photomodel.GroupModel;

/**
 * Select-all box (target, mode). Mode 21: the photo compress gallery selects every photo of every
 * group, or clears them all.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public SelectAllClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode != 21) {
            return;
        }
        JalriViaGalleryFragment fragment = (JalriViaGalleryFragment) target;
        if (fragment.selectAllCheckBox.isChecked()) {
            for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
                GroupModel group = fragment.adapter.getGroup(i);
                group.selectedItems.addAll(group.items);
            }
            fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.totalItemCount);
            fragment.adapter.updateSelectionState();
        } else {
            fragment.adapter.clearSelection();
        }
    }
}
