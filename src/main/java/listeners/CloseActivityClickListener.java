/*
 * Finishes the disguise-lock activity it was built with when the bound view is clicked.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public CloseActivityClickListener(DisguiseLockActivity disguiseLockActivity) {
        this.activity = disguiseLockActivity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set and no state is saved before finishing.
        this.activity.finish();
    }
}
