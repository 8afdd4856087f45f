/*
 * Registered by ActionPopup.show on the dropdown PopupMenu; on dismissal it only tests whether the
 * popup has a listener and calls nothing.
 */
package app.util.ui;

import android.widget.PopupMenu;

public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final ActionPopup owner;

    public MenuDismissListener(ActionPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        ActionPopup popup = this.owner;
        if (popup.listener != null) {
            // The listener has no dismiss callback.
        }
    }
}
