package si;

import android.view.View;
import android.widget.PopupWindow;

import ora.lib.elvifen.ui.activity.ScanElviFenActivity;

/**
 * A filter popup of the big-files screen closed: its arrow turns back and the filter can open again.
 */
public final class OnPopupDismissListener implements PopupWindow.OnDismissListener {
    public final ScanElviFenActivity activity;
    public final View arrow;
    public final int type;

    public OnPopupDismissListener(ScanElviFenActivity activity, View arrow, int type) {
        this.activity = activity;
        this.arrow = arrow;
        this.type = type;
    }

    @Override
    public void onDismiss() {
        arrow.animate().rotation(0f).setDuration(300).start();
        if (activity.lastPopupSelection == type) {
            activity.lastPopupSelection = -1;
        }
    }
}
