package listeners;

import android.content.Intent;
import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

/**
 * Long press on OK of the guide's fake "has stopped" dialog, the gesture that passes the disguise:
 * the guide is done, and the disguise lock screen opens when the guide was asked to.
 */
public final class OkLongClickListener implements View.OnLongClickListener {
    public final DisguiseLockGuideActivity activity;

    public OkLongClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activity.shouldOpenDisguiseAfterDone) {
            activity.startActivity(new Intent(activity, DisguiseLockActivity.class));
        }
        activity.finish();
        return true;
    }
}
