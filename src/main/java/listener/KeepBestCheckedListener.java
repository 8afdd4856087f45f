package listener;

import android.widget.CompoundButton;

import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

/**
 * The keep-best switch: on, every photo but the best of each group is selected; off, the selection
 * is cleared.
 */
public final class KeepBestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SimilarPhotoMainActivity activity;

    public KeepBestCheckedListener(SimilarPhotoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.photoAdapter.applyDefaultSelection();
        } else {
            activity.photoAdapter.clearSelection();
        }
        activity.photoAdapter.notifyDataSetChanged();
    }
}
