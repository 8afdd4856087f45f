package dialog;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

/**
 * Dialog fragment with a display mode; a click on one of its actions closes it.
 */
public class DialogFragment2 extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public int mode = DEFAULT_FLAG;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void handleClick(int action) {
        dismissAllowingStateLoss();
    }
}
