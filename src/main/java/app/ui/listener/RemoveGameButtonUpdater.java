/*
 * Selection listener that keeps the remove button enabled only while the remove-game adapter has
 * at least one selected app.
 */
package app.ui.listener;

import android.widget.Button;

import common.selection.SelectableAdapter;

import ora.lib.selmemex.ui.activity.RemoveGameActivity;

/**
 * 移除游戏按钮状态更新监听器
 */

public final class RemoveGameButtonUpdater implements SelectableAdapter.OnSelectionChangedListener {

    public final RemoveGameActivity activity;
    public final Button button;

    public RemoveGameButtonUpdater(RemoveGameActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onSelectionChanged() {
        // Reads the adapter's current set on every change, so the button follows both selects and
        // deselects.
        boolean isEmpty = activity.adapter.selectedApps.isEmpty();
        button.setEnabled(!isEmpty);
    }
}
