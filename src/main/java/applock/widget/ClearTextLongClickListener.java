/*
 * Long-press handler that empties a LockingView's password entry.
 */
package applock.widget;

import android.view.View;

import ora.lib.applock.ui.view.LockingView;

public final class ClearTextLongClickListener implements View.OnLongClickListener{

    public final LockingView target;

    public ClearTextLongClickListener(LockingView lockingView) {
        this.target = lockingView;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.target.passwordEntry.setText("");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
