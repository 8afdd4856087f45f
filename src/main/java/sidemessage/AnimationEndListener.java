package sidemessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.main.ui.view.SideNotificationView;

/**
 * Marks the side notification bell as idle once its animation ended, so the next setType can play
 * it again.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final SideNotificationView view;

    public AnimationEndListener(SideNotificationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
    }
}
