/*
 * Forwards each change of search text in the app-lock title bar to the activity's app adapter
 * filter, logging the new text first.
 */
package listeners;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.applock.ui.activity.AddAppLockActivity;

import util.LogUtils;

public final class AddAppSearchTextListener implements TitleBar.SearchListener {
    public final AddAppLockActivity activity;

    public AddAppSearchTextListener(AddAppLockActivity addAppLockActivity) {
        this.activity = addAppLockActivity;
    }

    @Override
    public final void onSearchClosed() {
    }

    @Override
    public final void onSearchTextChanged(String text) {
        LogUtils.logConcat("onSearchTextChanged: ", text, AddAppLockActivity.LOG);
        this.activity.mAppAdapter.appFilter.filter(text);
    }
}
