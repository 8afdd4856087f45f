/*
 * Shows a list of ActionItems anchored to a view, either as a platform PopupMenu or as a custom
 * PopupWindow built from rows. In both modes a chosen item reaches the single ActionListener. The
 * menu routes it through MenuItemClickListener, and the window through ActionClickListener type 0,
 * which also dismisses the window. Items and listener must be set before show, which does nothing
 * while items is null.
 */
package app.util.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import app.base.ui.BaseFinishActivity;
import phone.master.clean.battery.antivirus.ora.R;

public final class ActionPopup {
    public final Context context;
    public final View anchor;
    /**
     * True picks the PopupMenu path in show; false builds the custom window.
     */
    public boolean useDropdownMenu = true;
    public List<ActionItem> items;
    public ActionListener listener;
    /**
     * Set by show in window mode and cleared by ActionClickListener after an item click.
     */
    public PopupWindow popupWindow;
    public PopupMenu menu;

    public ActionPopup(BaseFinishActivity context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    /** Shows the popup for the activity that asked for it; nothing shows once that activity is finishing. */
    public void onActionClicked(android.app.Activity activity) {
        if (!activity.isFinishing()) {
            show();
        }
    }

    public void show() {
        if (this.items == null) return;

        if (this.useDropdownMenu) {
            this.menu = new PopupMenu(this.context, this.anchor, Gravity.END);
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                ActionItem item = this.items.get(i);
                // Each item keeps its list index as the menu order and its id as the menu item id,
                // which MenuItemClickListener reads back.
                this.menu.getMenu().add(Menu.NONE, item.id, i, item.title);
            }
            this.menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
            this.menu.show();
            this.menu.setOnDismissListener(new MenuDismissListener(this));
        } else {
            FrameLayout layout = (FrameLayout) View.inflate(this.context, R.layout.th_popup_actionbar, null);
            LinearLayout container = layout.findViewById(R.id.popup_view_container);
            // Empties the inflated container before one row per item is added.
            container.removeAllViewsInLayout();

            LayoutInflater inflater = LayoutInflater.from(this.context);
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                ActionItem item = this.items.get(i);
                LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.th_popup_action_menu_item, container, false);
                ImageView icon = itemLayout.findViewById(R.id.iv_menu_item_icon);
                // Icons are hidden, so rows show only the title.
                icon.setVisibility(View.GONE);

                TextView text = itemLayout.findViewById(R.id.tv_menu_item_name);
                text.setText(item.title);
                itemLayout.setOnClickListener(new ActionClickListener(0, this, item));
                container.addView(itemLayout, new LinearLayout.LayoutParams(-1, -2));
            }

            // Measuring with unspecified specs gives the natural content width, which becomes the
            // window width; the height wraps content.
            layout.measure(0, 0);
            this.popupWindow = new PopupWindow(layout, layout.getMeasuredWidth(), -2);
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            
            // An empty or one-item list uses the single-item animation.
            if (size <= 1) {
                this.popupWindow.setAnimationStyle(R.style.th_title_bar_menu_popup_animation_single);
            } else {
                this.popupWindow.setAnimationStyle(R.style.th_title_bar_menu_popup_animation);
            }

            // The negative y offset equal to the anchor's height lifts the window so it overlaps
            // the anchor instead of sitting below it.
            this.popupWindow.showAsDropDown(this.anchor, 0, -this.anchor.getHeight(), Gravity.BOTTOM | Gravity.END);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setOutsideTouchable(true);
            // Focus and touch flags are set after showing, so update() applies them to the visible
            // window.
            this.popupWindow.update();
            this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
    }

    public interface ActionListener {
        /**
         * The default does nothing, so a listener may ignore clicks.
         */
        default void onItemClick(ActionItem item) {}
    }

    public static final class ActionItem {
        public int id;
        public String title;

        public ActionItem() {}
        public ActionItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }
}
