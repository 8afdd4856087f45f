package clicklistener;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Shared close-button handler; the mode picks the target's type and what a click does.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public CloseClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 12:
                // Close button of the junk all-files access dialog.
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            default:
                break;
        }
    }
}
