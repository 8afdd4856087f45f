/*
 * Completes one pass of the guide's hint animation through the fragment it holds. When the
 * animation it listens to ends, the hint image is shown again. The fragment's restart task is then
 * posted on animatedView to run after 3000 ms, which begins the next pass.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

public final class SecondSlideAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment dialog;

    public SecondSlideAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.hintView.setVisibility(View.VISIBLE);
        // The task is posted on animatedView, the same view on which onStop calls removeCallbacks,
        // so a stop within these 3000 ms cancels it.
        dialog.animatedView.postDelayed(dialog.animationRestartTask, 3000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
