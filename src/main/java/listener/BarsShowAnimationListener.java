package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;

/**
 * End of the slide that brings the title bar and select bar back.
 */
public final class BarsShowAnimationListener extends AnimatorListenerAdapter {
    public final SimilarPhotoImageViewActivity activity;

    public BarsShowAnimationListener(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.barsVisible = true;
        activity.barsAnimating = false;
    }
}
