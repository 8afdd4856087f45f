package app.ui.listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity it was built with (mode 4: the photo recycle bin).
 */
public final class FinishActivityListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public FinishActivityListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
