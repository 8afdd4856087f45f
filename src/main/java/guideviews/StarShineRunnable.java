package guideviews;

import ora.lib.notificationclean.ui.view.ShiningStarView;

/**
 * Starts the twinkle of a star view.
 */
public final class StarShineRunnable implements Runnable {
    public final ShiningStarView view;

    public StarShineRunnable(ShiningStarView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.startShine();
    }
}
