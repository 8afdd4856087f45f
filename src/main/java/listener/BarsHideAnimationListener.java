package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;

/**
 * End of the slide that hides the title bar and select bar.
 */
public final class BarsHideAnimationListener extends AnimatorListenerAdapter {
    public final SimilarPhotoImageViewActivity activity;

    public BarsHideAnimationListener(SimilarPhotoImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.barsVisible = false;
        activity.barsAnimating = false;
    }
}
