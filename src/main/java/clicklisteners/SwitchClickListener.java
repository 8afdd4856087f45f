package clicklisteners;

import android.view.View;

import ora.lib.main.ui.view.SideNotificationView;

/**
 * Click handler; {@code mode} picks the target's type and what the click does.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public SwitchClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 23: {
                // The notification side message of the Clean tab was tapped.
                SideNotificationView notificationView = (SideNotificationView) target;
                if (notificationView.callback != null) {
                    notificationView.callback.onClick();
                }
                return;
            }
            case 24: {
                // Speed test: test again once a test has ended.
                ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity activity = (ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity) target;
                if (activity.getPresenter().isVisible()) {
                    return;
                }
                activity.lottieAnimation.cancelAnimation();
                activity.lottieContainer.setVisibility(View.GONE);
                activity.errorTextView.setVisibility(View.GONE);
                activity.uploadSucceeded = false;
                activity.downloadSucceeded = false;
                activity.getPresenter().hide();
                activity.getPresenter().refresh();
                return;
            }
            default:
                break;
        }
    }
}
