/*
 * Closes the TelsaRaSettingActivity on any click of the view it is attached to; the clicked view
 * itself is ignored.
 */
package app.telsara.listeners;

import android.view.View;

import ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final TelsaRaSettingActivity activity;

    public FinishClickListener(TelsaRaSettingActivity telsaRaSettingActivity) {
        this.activity = telsaRaSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
