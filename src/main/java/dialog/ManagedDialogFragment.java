package dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that carries an id, so that its owner can dismiss it only while it is the one
 * the owner shows.
 */
public class ManagedDialogFragment extends DialogFragment {
    public String dialogId;

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
