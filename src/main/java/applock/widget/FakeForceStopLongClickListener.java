/*
 * Long press on a fake force-stop dialog ends the disguise. If the dialog has a listener, it hides
 * the LockingView's disguise container, notifies its callback of the fake force stop and consumes
 * the press. With no listener it returns false and the press falls through.
 */
package applock.widget;

import android.view.View;

import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.FakeForceStopDialogView.FakeForceStopListener;
import ora.lib.applock.ui.view.FakeForceStopHandler;
import ora.lib.applock.ui.view.LockingView;

public final class FakeForceStopLongClickListener implements View.OnLongClickListener {
    public final FakeForceStopDialogView view;

    public FakeForceStopLongClickListener(FakeForceStopDialogView fakeForceStopDialogView) {
        this.view = fakeForceStopDialogView;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled = false;
        FakeForceStopDialogView fakeForceStopDialogView = this.view;
        FakeForceStopListener fakeForceStopListener = fakeForceStopDialogView.listener;
        if (fakeForceStopListener != null) {
            // Assumes the listener is a FakeForceStopHandler; any other implementation would throw
            // ClassCastException here.
            LockingView lockingView = ((FakeForceStopHandler) fakeForceStopListener).lockingView;
            // The disguise is hidden before the callback runs, so the callback sees the locking
            // view already revealed.
            lockingView.disguiseContainer.setVisibility(View.GONE);
            lockingView.callback.onFakeForceStop();
            return true;
        }
        return handled;
    }
}
