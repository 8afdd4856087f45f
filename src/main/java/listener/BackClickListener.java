package listener;

import android.view.View;

import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;

/**
 * Back button of the full-screen photo viewer: returns to the groups, which then refresh.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SimilarPhotoImageViewActivity activity;

    public BackClickListener(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
