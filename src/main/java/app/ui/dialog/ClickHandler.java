package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

/**
 * Shared click handler: mode selects the action and the type target is cast to.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2: {
                // Clean button of the similar photos: asks to confirm with the count and size of
                // the selected photos. Nothing selected, nothing to ask.
                SimilarPhotoMainActivity activity = (SimilarPhotoMainActivity) target;
                int count = activity.photoAdapter.getSelectedPhotos().size();
                if (count == 0) {
                    return;
                }
                SimilarPhotoMainActivity.ConfirmCleanDialogFragment dialog = new SimilarPhotoMainActivity.ConfirmCleanDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("count", count);
                arguments.putLong("size", activity.photoAdapter.getSelectedSize());
                dialog.setArguments(arguments);
                dialog.show(activity.getSupportFragmentManager(), "ConfirmCleanSimilarPhotosDialogFragment");
                return;
            }
            default:
                break;
        }
    }
}
