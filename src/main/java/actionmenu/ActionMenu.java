package actionmenu;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up list of actions anchored to a view; a picked row goes to the listener with its index.
 */
public final class ActionMenu {

    public interface OnActionClickListener {
        boolean onBookmarkAction(int index, ActionMenuItem item);
    }

    public final Context context;
    public final View anchor;
    public final List<ActionMenuItem> items = new ArrayList<>();
    public OnActionClickListener listener;
    public PopupMenu popupMenu;

    public ActionMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    public final void show() {
        popupMenu = new PopupMenu(context, anchor);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < items.size(); i++) {
            menu.add(Menu.NONE, i, i, items.get(i).title);
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            int index = menuItem.getItemId();
            return listener != null && listener.onBookmarkAction(index, items.get(index));
        });
        popupMenu.show();
    }
}
