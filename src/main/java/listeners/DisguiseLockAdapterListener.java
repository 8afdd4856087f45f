package listeners;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

import adapters.DisguiseAppAdapter;
import app.data.DisguiseAppItem;

/**
 * Adapter listener of the disguise-lock activity: a tapped app is disguised, or no longer
 * disguised, through the activity's presenter.
 */
public final class DisguiseLockAdapterListener implements DisguiseAppAdapter.Listener {
    public final DisguiseLockActivity activity;

    public DisguiseLockAdapterListener(DisguiseLockActivity disguiseLockActivity) {
        this.activity = disguiseLockActivity;
    }

    @Override
    public final void onItemToggled(DisguiseAppItem item) {
        if (item.selected) {
            this.activity.getPresenter().showItem(item);
        } else {
            this.activity.getPresenter().removeItem(item);
        }
    }
}
