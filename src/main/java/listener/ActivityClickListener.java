package listener;

import android.view.View;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ActivityClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 25: {
                // Screen check: a tap on the colour area closes an open palette, else hides or
                // shows the title and texts so the whole screen shows the colour.
                ScreenCheckActivity activity = (ScreenCheckActivity) target;
                if (activity.paletteVisible) {
                    activity.hidePalette();
                } else if (activity.mainVisible) {
                    if (!activity.animating) {
                        activity.mainVisible = false;
                        activity.mainView.animate().alpha(0.0f).setListener(null).start();
                        // Full-screen mode; showMainView clears it again.
                        activity.getWindow().addFlags(1024);
                    }
                } else {
                    activity.showMainView(true);
                }
                return;
            }
            case 17:
                // Title bar back of the notification reminder developer screen.
                ((ora.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity) target).finish();
                return;
            case 23:
                // Title bar back of the recent-app screen.
                ((ora.lib.recentapp.ui.activity.RecentAppMainActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
