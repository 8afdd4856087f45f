package listener;

import androidx.recyclerview.widget.GridLayoutManager;

import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

/**
 * Group headers of the similar-photo grid take the whole row, photos one cell.
 */
public final class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SimilarPhotoMainActivity activity;
    public final GridLayoutManager layoutManager;

    public PhotoSpanSizeLookup(SimilarPhotoMainActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        return activity.photoAdapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
