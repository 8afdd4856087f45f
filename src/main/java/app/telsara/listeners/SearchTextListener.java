/*
 * Handles title-bar search events for the settings activity. Each text change is logged, stored as
 * the activity's searchText, and passed to the adapter's appFilter; closing the search does
 * nothing.
 */
package app.telsara.listeners;

import com.welvelix.common.ui.view.TitleBar;

import util.LogUtils;
import ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity;

public final class SearchTextListener implements TitleBar.SearchListener {
    public final TelsaRaSettingActivity activity;

    public SearchTextListener(TelsaRaSettingActivity telsaRaSettingActivity) {
        this.activity = telsaRaSettingActivity;
    }

    @Override // com.welvelix.common.ui.view.TitleBar.SearchListener
    public final void onSearchClosed() {
    }

    @Override // com.welvelix.common.ui.view.TitleBar.SearchListener
    public final void onSearchTextChanged(String str) {
        LogUtils.debugLog("onSearchTextChanged: ", str, TelsaRaSettingActivity.logger);
        TelsaRaSettingActivity telsaRaSettingActivity = this.activity;
        telsaRaSettingActivity.searchText = str;
        // The filter receives the raw text exactly as typed. searchText is stored first, so the
        // activity's copy always matches the text being filtered.
        telsaRaSettingActivity.adapter.appFilter.filter(str);
    }
}
