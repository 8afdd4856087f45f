/*
 * Registered by ActionPopup.show on the custom PopupWindow; on dismissal it only tests whether the
 * popup has a listener and calls nothing.
 */
package app.util.ui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ActionPopup owner;

    public PopupDismissListener(ActionPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        ActionPopup popup = this.owner;
        if (popup.listener != null) {
            // The listener has no dismiss callback.
        }
    }
}
