/*
 * Grid of four battery facts: health and capacity on the first row, type and voltage on the
 * second. Each item is inflated from one item layout, given its icon and title, and stored in
 * itemViews under keys 0 to 3. The item's status TextView is kept in an ItemHolder set as the
 * view's tag. setItemStatus finds the item by key through that holder and updates only the status
 * text.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.util.HashMap;

import phone.master.clean.battery.antivirus.ora.R;

public class BatteryInfoGridView extends LinearLayout {

    /**
     * Keys are boxed Integers from addItem. setItemStatus looks them up with the same int values,
     * so boxing keeps the keys equal.
     */
    public final HashMap itemViews = new HashMap<>(4);

    public BatteryInfoGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_battery_infos, this);

        LinearLayout firstLine = view.findViewById(R.id.line_1);
        LinearLayout secondLine = view.findViewById(R.id.line_2);

        addItem(inflater, firstLine, 0, R.drawable.ic_vector_battery_info_health, context.getString(R.string.title_battery_info_health));
        addItem(inflater, firstLine, 1, R.drawable.ic_vector_battery_info_capacity, context.getString(R.string.title_battery_info_capacity));
        addItem(inflater, secondLine, 2, R.drawable.ic_vector_battery_info_type, context.getString(R.string.title_battery_info_type));
        addItem(inflater, secondLine, 3, R.drawable.ic_vector_battery_info_voltage, context.getString(R.string.title_battery_info_voltage));
    }

    /**
     * Inflating without attaching lets the row's layout params apply before addView. Reusing an
     * index replaces the map entry, but the earlier view stays in its row.
     */
    public final void addItem(LayoutInflater inflater, LinearLayout line, int index, @DrawableRes int icon, String title) {
        View item = inflater.inflate(R.layout.view_battery_info_item, line, false);
        ImageView iconView = item.findViewById(R.id.iv_icon);
        TextView statusView = item.findViewById(R.id.tv_info_status);
        TextView titleView = item.findViewById(R.id.tv_info_title);
        iconView.setImageResource(icon);
        titleView.setText(title);
        line.addView(item);
        ItemHolder itemHolder = new ItemHolder();
        itemHolder.statusView = statusView;
        item.setTag(itemHolder);
        itemViews.put(index, item);
    }

    public final void setItemStatus(int index, String status) {
        View view = (View) itemViews.get(index);
        // An index with no item is ignored rather than failing.
        if (view == null) {
            return;
        }

        ItemHolder itemHolder = (ItemHolder) view.getTag();
        itemHolder.statusView.setText(status);
    }

    /**
     * Tag object holding a reference to the item's status text, so updates need no view lookups.
     */
    public static final class ItemHolder {
        public TextView statusView;
    }
}
