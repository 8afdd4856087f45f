package ora.lib.devicestatus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

/**
 * A card of the device status screen: a header with icon, title and an optional action text,
 * then one row per info item (title on the left, value on the right). Rows added with an id of
 * -1 are fixed; rows with another id can get their value later through setItemValue.
 */
public class InfoCard extends LinearLayout {
    public final ImageView iconImageView;
    public final TextView titleTextView;
    public final TextView actionTextView;
    public final SparseArray<TextView> valueViews = new SparseArray<>();

    public InfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dpToPx(16.0f);
        setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconImageView = new ImageView(context);
        int iconSize = DensityUtils.dpToPx(24.0f);
        header.addView(iconImageView, new LayoutParams(iconSize, iconSize));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.text_title));
        titleTextView.setTextSize(16);
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        titleParams.setMarginStart(DensityUtils.dpToPx(8.0f));
        header.addView(titleTextView, titleParams);
        actionTextView = new TextView(context);
        actionTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        actionTextView.setVisibility(View.GONE);
        header.addView(actionTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addInfoRow(int id, String title, @Nullable String value) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(0, DensityUtils.dpToPx(6.0f), 0, DensityUtils.dpToPx(6.0f));
        TextView titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
        titleView.setText(title);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        TextView valueView = new TextView(context);
        valueView.setTextColor(ContextCompat.getColor(context, R.color.text_main));
        valueView.setGravity(Gravity.END);
        valueView.setText(value);
        row.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (id != -1) {
            valueViews.put(id, valueView);
        }
    }

    /**
     * Sets the value of the row added with this id; an unknown id is ignored.
     */
    public void setItemValue(int id, @Nullable String value) {
        TextView valueView = valueViews.get(id);
        if (valueView != null) {
            valueView.setText(value);
        }
    }
}
