package click;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import ui.dropdown.DropDownMenu;

/**
 * Shared row click handler; the mode picks the target's type and what a click does.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    public final int mode;

    public ItemClickListener(Object target, RecyclerView.ViewHolder holder, Object item, int mode) {
        this.target = target;
        this.holder = holder;
        this.item = item;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        switch (mode) {
            case 2: {
                // A drop-down menu row: it becomes the selected row, its (value, title) goes to the
                // menu's listener, and the menu closes.
                DropDownMenu menu = (DropDownMenu) target;
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    menu.selectedIndex = position;
                    menu.itemList.getAdapter().notifyDataSetChanged();
                }
                if (menu.onItemSelected != null) {
                    menu.onItemSelected.accept((Pair) item);
                }
                menu.dismiss();
                return;
            }
            default:
                break;
        }
    }
}
