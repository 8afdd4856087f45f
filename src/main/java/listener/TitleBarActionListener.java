package listener;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back button (mode 1: the WhatsApp files screen): closes the activity.
 */
public final class TitleBarActionListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    public TitleBarActionListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
