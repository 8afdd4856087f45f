/*
 * Finishes the permission guide activity when the animator it listens to ends. Android also calls
 * onAnimationEnd after a cancel, so a cancelled animation finishes the activity as well.
 */
package app.telsara.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;

public final class PermissionGuideFinishListener extends AnimatorListenerAdapter {
    public final PermissionEnableGuideActivity activity;

    public PermissionGuideFinishListener(PermissionEnableGuideActivity permissionEnableGuideActivity) {
        this.activity = permissionEnableGuideActivity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.activity.finish();
    }
}
