package app.ui.photo;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;

/**
 * Day headers of the photo recycle bin take the whole row, photos one cell.
 */
public final class RecycledPhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoRecycleBinActivity activity;
    public final GridLayoutManager layoutManager;

    public RecycledPhotoSpanSizeLookup(PhotoRecycleBinActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        if (activity.adapter != null && activity.adapter.isHeader(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
