package more;

import android.content.Context;
import android.widget.ImageView;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ResetThinkItem;

/**
 * A feature row of the More tab: icon, title and an optional arrow at its end.
 */
public class MoreItem extends ResetThinkItem {
    public final ImageView arrowView;

    public MoreItem(Context context, int id, String title) {
        super(context, id, title);
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.abc_ic_arrow_drop_right_black_24dp);
        arrowView.setVisibility(GONE);
        trailingLayout.addView(arrowView);
    }

    public void setArrowVisibility(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }
}
