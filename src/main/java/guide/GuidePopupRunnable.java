package guide;

import android.app.Activity;

/**
 * Shows a tip once the activity's views are laid out, unless the activity is closing.
 */
public final class GuidePopupRunnable implements Runnable {
    public final GuidePopup guidePopup;
    public final Activity activity;

    public GuidePopupRunnable(GuidePopup guidePopup, Activity activity) {
        this.guidePopup = guidePopup;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        guidePopup.show();
    }
}
