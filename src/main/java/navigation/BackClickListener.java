package navigation;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back button: closes the activity it was built with (mode 5: the similar-photo screen
 * before its scan has prepared).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public BackClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
