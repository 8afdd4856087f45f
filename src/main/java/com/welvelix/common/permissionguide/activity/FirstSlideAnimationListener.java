/*
 * Chains the steps of the guide's hint animation through the fragment it holds. When the animation
 * it listens to begins, the hint image is hidden. When that animation ends, the fragment's
 * slide-up animation starts on animatedView.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class FirstSlideAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment dialog;

    public FirstSlideAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.hintView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reads slideUpAnimation from the fragment when the animation ends, so it picks up
        // whatever onCreateDialog loaded most recently.
        dialog.animatedView.startAnimation(dialog.slideUpAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
