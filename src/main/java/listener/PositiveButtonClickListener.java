package listener;

import android.content.DialogInterface;

/**
 * Placeholder of a positive button whose real handler is set on the button itself once the dialog
 * is shown (the developer screen's fake region dialog): the placeholder only makes the builder
 * create the button.
 */
public final class PositiveButtonClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button's own click handler, set in the dialog's onResume, does the work.
    }
}
