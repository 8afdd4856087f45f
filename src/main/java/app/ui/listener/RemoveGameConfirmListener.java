/*
 * Click listener for the remove-game confirm button. It hands the adapter's currently selected
 * apps to the screen's presenter.
 */
package app.ui.listener;

import android.view.View;

import ora.lib.selmemex.ui.activity.RemoveGameActivity;

/**
 * 移除游戏确认按钮监听器
 */

public final class RemoveGameConfirmListener implements View.OnClickListener {

    public final RemoveGameActivity activity;

    public RemoveGameConfirmListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The selection is read at click time, not when the listener was built.
        activity.getPresenter().onSelectedAppsChanged(activity.adapter.selectedApps);
    }
}
