/*
 * Sets how many grid columns each gallery entry takes: an adapter entry of type 1 fills the whole
 * row and any other entry takes one column.
 */
package app.jalrivia.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PhotoGalleryGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final JalriViaGalleryFragment fragment;
    public final GridLayoutManager layoutManager;

    public PhotoGalleryGridSpanSizeLookup(JalriViaGalleryFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        if (fragment.adapter.getEntryType(position) == 1) {
            // Read from the layout manager each time, so in the three-column grid a type-1 entry
            // spans 3.
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
