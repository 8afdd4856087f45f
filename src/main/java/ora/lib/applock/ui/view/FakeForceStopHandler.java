/*
 * Holds the LockingView and Context that LockingView passes in when it sets this object as its
 * force-stop dialog's listener.
 */
package ora.lib.applock.ui.view;

import android.content.Context;

public final class FakeForceStopHandler implements FakeForceStopDialogView.FakeForceStopListener {
    public final LockingView lockingView;
    public final Context context;

    public FakeForceStopHandler(LockingView lockingView, Context context) {
        this.lockingView = lockingView;
        this.context = context;
    }
}
