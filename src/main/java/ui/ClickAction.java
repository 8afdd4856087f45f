package ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button (mode, target, value). Mode 2: the video compress results are given up; the
 * compressing screen closes with RESULT_OK.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object value;

    public ClickAction(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 2) {
            Activity activity = (Activity) target;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
