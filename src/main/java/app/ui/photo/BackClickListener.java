package app.ui.photo;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow of the recycled photo preview: closes it.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
