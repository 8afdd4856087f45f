package confirm;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

import to.CleanPhotosTask;

/**
 * Positive button of the clean confirmation (mode 3: similar photos). It starts moving the
 * selected photos into the recycle bin.
 */
public final class ConfirmCleanClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Fragment fragment;
    public final Bundle arguments;

    public ConfirmCleanClickListener(int mode, Fragment fragment, Bundle arguments) {
        this.mode = mode;
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SimilarPhotoMainActivity activity = (SimilarPhotoMainActivity) fragment.getActivity();
        if (activity == null || arguments.getInt("count") <= 0) {
            return;
        }
        new CleanPhotosTask(activity, activity, activity.photoAdapter.getGroups())
                .executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
