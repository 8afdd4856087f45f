/*
 * Forwards search text from the title bar to the app manager: each change is logged and passed to
 * AppManagerActivity.applySearchFilter, while clearing the search does nothing here.
 */
package hi;

import util.LogUtils;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

public final class SearchTextListener implements TitleBar.SearchListener {
    public final AppManagerActivity activity;

    public SearchTextListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    public void onSearchTextChanged(String str) {
        LogUtils.log("onSearchTextChanged: ", str, AppManagerActivity.LOG);
        AppManagerActivity.applySearchFilter(this.activity, str);
    }
}
