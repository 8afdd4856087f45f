package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * Back button of a break-in alert photo (mode 7): closes it.
 */
public final class NavClickListener implements View.OnClickListener {
    public final BreakInAlertDetailActivity activity;
    public final int mode;

    public NavClickListener(BreakInAlertDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 7) {
            activity.finish();
        }
    }
}
