/*
 * Title bar menu entry with a title and an enable checkbox, both taken from a layout inflated into
 * this frame in the constructor.
 */
package applock.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import phone.master.clean.battery.antivirus.ora.R;

public final class CheckableMenuItemView extends FrameLayout {

    public TextView titleView;
    public CheckBox checkBox;

    public CheckableMenuItemView(@NonNull Context context) {
        super(context, null, 0);
        // Attaching to this view means inflate returns this view, so the lookups below search the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_locking_view_title_bar_check_menu, this, true);
        this.titleView = view.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
        this.checkBox = view.findViewById(R.id.cb_enabled);
    }

    /**
     * Changing the state through setChecked also notifies any checked-change listener registered
     * on the checkbox.
     */
    public void setMenuChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }
}
