package listeners;

import android.content.Intent;
import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

/**
 * Help on the disguise lock screen: opens the guide.
 */
public final class x_2 implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public x_2(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, DisguiseLockGuideActivity.class));
    }
}
