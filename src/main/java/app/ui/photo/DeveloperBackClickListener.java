package app.ui.photo;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the similar-photo developer screen.
 */
public final class DeveloperBackClickListener implements View.OnClickListener {
    public final Activity activity;

    public DeveloperBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
