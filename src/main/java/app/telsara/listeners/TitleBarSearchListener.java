/*
 * Switches the settings activity's title bar into Search mode when its search button is clicked.
 * ViewModeClickListener and the disable path of SettingsCheckedChangeListener switch it back to
 * View mode.
 */
package app.telsara.listeners;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity;

public final class TitleBarSearchListener implements TitleBar.SearchClickListener {
    public final TelsaRaSettingActivity activity;

    public TitleBarSearchListener(TelsaRaSettingActivity telsaRaSettingActivity) {
        this.activity = telsaRaSettingActivity;
    }

    @Override // com.welvelix.common.ui.view.TitleBar.SearchClickListener
    public final void onSearchClick() {
        this.activity.titleBar.setTitleMode(TitleBar.TitleMode.Search);
    }
}
