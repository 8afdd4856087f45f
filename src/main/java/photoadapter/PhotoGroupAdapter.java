/*
 * Shows groups of ImageItem as a sectioned RecyclerView list: each GroupModel gets a header holder
 * with a select toggle, and each image gets a child holder. Selection is stored in each group's
 * selectedItems set. Child rows read that set for their checkbox, and CheckClickListener and
 * SelectAllClickListener change it on tap. After any change those listeners call
 * updateSelectionState, which gathers the selection from every group and updates the gallery
 * fragment's select-all checkbox and next button. clearSelection empties every set and runs the
 * same refresh.
 */
package photoadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.r_2;
import androidx.media3.datasource.cache.a_2;
import androidx.media3.exoplayer.analytics.h_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.util.CollectionUtils2;

import groupadapter.SimilarPhotoModel;

import imageloader.ImageLoader;

import app.jalrivia.ui.JalriViaGalleryFragment;

import ora.lib.common.ui.view.ImageCheckBox;

import phone.master.clean.battery.antivirus.ora.R;

import photomodel.GroupModel;
import photomodel.ImageItem;

import compress.CompressUtils;

public final class PhotoGroupAdapter extends SimilarPhotoModel<PhotoGroupAdapter.GroupViewHolder, PhotoGroupAdapter.ImageViewHolder, GroupModel, ImageItem> {
    /**
     * Only the listener's target is used: updateSelectionState casts it to the gallery fragment.
     * While this field is null, selection changes update no fragment controls.
     */
    public SelectionListener selectionListener;

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView selectButton;
        public final TextView title;

        public GroupViewHolder(@NonNull View view) {
            super(view);
            title = (TextView) view.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
            selectButton = (TextView) view.findViewById(R.id.tv_btn_select);
        }
    }

    public interface SelectionListener {
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final TextView dimensionText;
        public final ImageCheckBox checkBox;
        public final ImageView image;
        public final TextView sizeText;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            checkBox = (ImageCheckBox) view.findViewById(R.id.cb_select);
            sizeText = (TextView) view.findViewById(R.id.tv_size);
            dimensionText = (TextView) view.findViewById(R.id.tv_dimension);
        }
    }

    public PhotoGroupAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final int getChildCount(GroupModel renderRequest) {
        GroupModel groupModel = renderRequest;
        // Number of child rows for a group, equal to its item count.
        return groupModel.items.size();
    }

    @Override
    public final void onBindChildViewHolder(ImageViewHolder imageViewHolder, int groupIndex, int childIndex, int absolutePosition) {
        GroupModel groupModel = (GroupModel) getGroup(groupIndex);
        ImageItem imageItem = (ImageItem) groupModel.items.get(childIndex);
        ImageItem imageItem2 = (ImageItem) ((GroupModel) getGroup(groupIndex)).items.get(childIndex);
        ImageLoader.with(imageViewHolder.image.getContext()).load(imageItem2.source).into(imageViewHolder.image);
        String size = CompressUtils.formatSize(1, imageItem2.size);
        imageViewHolder.sizeText.setText(size);
        imageViewHolder.dimensionText.setText(String.format(Locale.US, "%d × %d", new Object[]{Integer.valueOf(imageItem2.width), Integer.valueOf(imageItem2.height)}));
        // The checked state comes from the group's HashSet, so membership depends on ImageItem's
        // equals and hashCode.
        imageViewHolder.checkBox.setChecked(groupModel.selectedItems.contains(imageItem));
        // Tapping the image itself toggles selection. The listener receives the absolute position
        // and the child index so it can work out which row to refresh.
        imageViewHolder.image.setOnClickListener(new CheckClickListener(this, imageViewHolder, groupModel, imageItem, absolutePosition, childIndex));
    }

    @Override
    public final void onBindGroupViewHolder(GroupViewHolder abstractSection, int i, int i2) {
        GroupViewHolder abstractSectionViewHolder = abstractSection;
        GroupModel groupModel = (GroupModel) getGroup(i);
        abstractSectionViewHolder.title.setText(groupModel.title);
        // The label and the click action share this one flag, so a tap selects all when anyMatch
        // found a matching item and clears the group otherwise. The flag is recomputed on every
        // bind, so the header must be rebound after a selection change.
        boolean hasUnselected = CollectionUtils2.anyMatch(groupModel.items, new r_2(groupModel, 1));
        int i3 = hasUnselected ? R.string.select_all : R.string.deselect_all;
        TextView textView = abstractSectionViewHolder.selectButton;
        textView.setText(i3);
        textView.setOnClickListener(new SelectAllClickListener(this, hasUnselected, groupModel, i2));
    }

    @Override
    public final ImageViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return new ImageViewHolder(android.support.v4.media.b.e(viewGroup, R.layout.grid_item_photo_compress_image, viewGroup, false));
    }

    @Override
    public final GroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        return new GroupViewHolder(android.support.v4.media.b.e(viewGroup, R.layout.list_item_photo_compress_group, viewGroup, false));
    }

    /**
     * Builds a new list holding the selected items of every group, sorted by the comparator passed
     * to sort, so callers can keep or change it without touching the sets.
     */
    public final ArrayList getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            arrayList.addAll(((GroupModel) getGroup(i)).selectedItems);
        }
        arrayList.sort(new a_2(4));
        return arrayList;
    }

    public final void updateSelectionState() {
        SelectionListener selectionListener = this.selectionListener;
        // Without a listener there are no controls to update, and the selection is not even
        // gathered.
        if (selectionListener != null) {
            ArrayList selectedItems = getSelectedItems();
            JalriViaGalleryFragment jalriViaGalleryFragment = (JalriViaGalleryFragment) ((h_2) selectionListener).target;
            int i = JalriViaGalleryFragment.INITIAL_VALUE;
            jalriViaGalleryFragment.getClass();
            int size = selectedItems.size();
            CompoundButton compoundButton = jalriViaGalleryFragment.selectAllCheckBox;
            boolean allSelected;
            // Everything counts as selected only when the selection is non-empty and its size
            // equals the total items over all groups. For example, groups of 4, 5 and 2 give 11,
            // so 11 selected checks the box and 10 leaves it unchecked.
            if (size > 0) {
                SimilarPhotoModel groupAdapter = jalriViaGalleryFragment.adapter;
                int groupCount = groupAdapter.getGroupCount();
                int i2 = 0;
                for (int i3 = 0; i3 < groupCount; i3++) {
                    i2 += ((GroupModel) groupAdapter.getGroup(i3)).items.size();
                }
                if (size == i2) {
                    allSelected = true;
                } else {
                    allSelected = false;
                }
            } else {
                allSelected = false;
            }
            compoundButton.setChecked(allSelected);
            // An empty selection shows the plain continue label and disables the button; otherwise
            // the count is appended, e.g. 3 items add " (3)".
            if (selectedItems.isEmpty()) {
                jalriViaGalleryFragment.nextButton.setText((int) R.string.th_continue);
            } else {
                jalriViaGalleryFragment.nextButton.setText(jalriViaGalleryFragment.getString(R.string.th_continue) + String.format(Locale.US, " (%d)", new Object[]{Integer.valueOf(size)}));
            }
            jalriViaGalleryFragment.nextButton.setEnabled(!selectedItems.isEmpty());
        }
    }

    public final void clearSelection() {
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            ((GroupModel) getGroup(i)).selectedItems.clear();
        }
        // totalItemCount comes from the base adapter; rebinding every row resets the checkboxes
        // and the header labels together.
        notifyItemRangeChanged(0, this.totalItemCount);
        // Called after the sets are cleared so the fragment controls show nothing selected.
        updateSelectionState();
    }
}
