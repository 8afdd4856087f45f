/*
 * When the guide animation ends, this listener posts an ActionRunnable of type 1 to the activity's
 * handler and passes itself as the target. That case reads the activity back from this listener's
 * field, returns if the activity is finishing, and otherwise starts the guide view animation.
 */
package app.telsara.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;

public final class PermissionGuideAnimationListener extends AnimatorListenerAdapter {
    public final PermissionEnableGuideActivity activity;

    public PermissionGuideAnimationListener(PermissionEnableGuideActivity permissionEnableGuideActivity) {
        this.activity = permissionEnableGuideActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.activity.handler.post(new ActionRunnable(this, 1));
    }
}
