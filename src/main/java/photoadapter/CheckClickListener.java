/*
 * Toggles one image's checkbox on tap and mirrors the new state into its group's selected set. It
 * then refreshes one related row and the screen's selection controls.
 */
package photoadapter;

import android.view.View;

import java.util.HashSet;

import photomodel.GroupModel;
import photomodel.ImageItem;

public final class CheckClickListener implements View.OnClickListener {
    public final PhotoGroupAdapter adapter;
    public final PhotoGroupAdapter.ImageViewHolder holder;
    public final GroupModel selection;
    public final ImageItem item;
    public final int position;
    /**
     * Child index within the group; it is subtracted from position to pick the row to refresh.
     */
    public final int offset;

    public CheckClickListener(PhotoGroupAdapter photoGroupAdapter, PhotoGroupAdapter.ImageViewHolder viewHolder, GroupModel groupModel, ImageItem imageItem, int i, int i2) {
        this.adapter = photoGroupAdapter;
        this.holder = viewHolder;
        this.selection = groupModel;
        this.item = imageItem;
        this.position = i;
        this.offset = i2;
    }

    public final void onClick(View view) {
        PhotoGroupAdapter photoGroupAdapter = adapter;
        photoGroupAdapter.getClass();
        PhotoGroupAdapter.ImageViewHolder imageViewHolder = holder;
        // The checkbox is toggled first, and its resulting state decides whether the item is added
        // or removed.
        imageViewHolder.checkBox.toggle();
        boolean isChecked = imageViewHolder.checkBox.isChecked();
        HashSet<ImageItem> hashSet = selection.selectedItems;
        ImageItem imageItem = item;
        if (isChecked) {
            hashSet.add(imageItem);
        } else {
            hashSet.remove(imageItem);
        }
        // Refreshes the row offset+1 places above position, e.g. position 7 and offset 2 give row
        // 4.
        photoGroupAdapter.notifyItemChanged((position - offset) - 1);
        photoGroupAdapter.updateSelectionState();
    }
}
