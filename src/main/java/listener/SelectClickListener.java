package listener;

import android.view.View;

import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;

/**
 * Toggles whether the current photo is selected for cleaning.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final SimilarPhotoImageViewActivity activity;

    public SelectClickListener(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.photoGroup.photoSet.contains(activity.currentPhoto)) {
            activity.photoGroup.photoSet.remove(activity.currentPhoto);
        } else {
            activity.photoGroup.photoSet.add(activity.currentPhoto);
        }
        activity.updateSelectState();
    }
}
