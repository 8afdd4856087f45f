package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

/**
 * Deselect all on the disguise lock screen: no locked app is disguised any more.
 */
public final class z_2 implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public z_2(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getPresenter().onLoadEmpty();
    }
}
