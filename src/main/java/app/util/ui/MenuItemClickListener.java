/*
 * Forwards a dropdown PopupMenu click to ActionPopup's listener by building a fresh ActionItem
 * from the menu item's id and title.
 */
package app.util.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ActionPopup owner;

    public MenuItemClickListener(ActionPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ActionPopup popup = this.owner;
        if (popup.listener != null) {
            ActionPopup.ActionItem actionItem = new ActionPopup.ActionItem(item.getItemId(), item.getTitle().toString());
            popup.listener.onItemClick(actionItem);
        }
        // Returning true marks the click handled, even when there is no listener.
        return true;
    }
}
