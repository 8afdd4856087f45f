package app.clicklistener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.FakeForceStopHandler;
import ora.lib.applock.ui.view.LockingView;

/**
 * Click handler of the locking screen's views; the mode picks the target's type.
 */
public final class TargetClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public TargetClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 8: {
                // OK of the fake "has stopped" dialog: like a real crash notice, it leaves the app
                // for the home screen.
                FakeForceStopDialogView dialogView = (FakeForceStopDialogView) target;
                if (dialogView.listener instanceof FakeForceStopHandler) {
                    FakeForceStopHandler handler = (FakeForceStopHandler) dialogView.listener;
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    handler.context.startActivity(home);
                    if (handler.context instanceof Activity) {
                        ((Activity) handler.context).finish();
                    }
                }
                return;
            }
            case 9: {
                // "Random keyboard" in the locking screen menu: switches it.
                LockingView lockingView = (LockingView) target;
                boolean enabled = !lockingView.randomKeyboardItem.checkBox.isChecked();
                if (lockingView.callback != null) {
                    lockingView.callback.onLockTypeChanged(2, enabled);
                }
                return;
            }
            default:
                break;
        }
    }
}
