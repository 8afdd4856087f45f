package app.ui.photo;

import android.view.View;

import ora.lib.similarphoto.ui.activity.RecycledPhotoPreviewActivity;

/**
 * A tap on the recycled photo shows or hides the title bar.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final RecycledPhotoPreviewActivity activity;

    public PhotoClickListener(RecycledPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.controlsVisible = !activity.controlsVisible;
        activity.titleBar.animate().alpha(activity.controlsVisible ? 1f : 0f).start();
    }
}
