/*
 * Callback for ClearGameNewFlagTask whose onClear does nothing.
 */
package ora.lib.selmemex.ui.presenter;

import app.selmemex.task.ClearGameNewFlagTask;

public final class NoOpListener implements ClearGameNewFlagTask.ClearGameNewFlagCallback {

    @Override
    public final void onClear() {
    }
}
