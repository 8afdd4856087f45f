package app.permission;

import android.view.View;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

/**
 * Finish the activity when this button is clicked.
 */
public final class FinishOnClickListener implements View.OnClickListener {
    public final RuntimePermissionRequestActivity activity;

    public FinishOnClickListener(RuntimePermissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
