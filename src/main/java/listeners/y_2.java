package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

/**
 * Select all on the disguise lock screen: disguises every locked app.
 */
public final class y_2 implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public y_2(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getPresenter().onLoad();
    }
}
