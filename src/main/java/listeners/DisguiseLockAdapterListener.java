package listeners;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

import adapters.DisguiseAppAdapter;

/**
 * Adapter listener that holds the disguise-lock activity. It defines no handlers of its own.
 */
public final class DisguiseLockAdapterListener implements DisguiseAppAdapter.Listener {
    public final DisguiseLockActivity activity;

    public DisguiseLockAdapterListener(DisguiseLockActivity disguiseLockActivity) {
        this.activity = disguiseLockActivity;
    }
}
