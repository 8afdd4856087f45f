package guideviews;

import ora.lib.notificationclean.ui.view.PermissionEnableGuideView;

/**
 * Plays the switch animation of the permission guide.
 */
public final class GuideViewAnimationRunnable implements Runnable {
    public final PermissionEnableGuideView view;

    public GuideViewAnimationRunnable(PermissionEnableGuideView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.playSwitchAnimation();
    }
}
