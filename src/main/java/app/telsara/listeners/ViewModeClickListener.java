/*
 * Returns the settings activity's title bar to View mode on a click, undoing what
 * TitleBarSearchListener sets; the clicked view itself is not used.
 */
package app.telsara.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity;

public final class ViewModeClickListener implements View.OnClickListener {
    public final TelsaRaSettingActivity activity;

    public ViewModeClickListener(TelsaRaSettingActivity telsaRaSettingActivity) {
        this.activity = telsaRaSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.titleBar.setTitleMode(TitleBar.TitleMode.View);
    }
}
