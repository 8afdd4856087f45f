package thinkitem;

import android.content.Context;
import android.widget.TextView;

/**
 * A row with a title and a value shown at its end.
 */
public class ResetThinkItem extends ThinkItem {
    public final TextView valueView;

    public ResetThinkItem(Context context, int id, String title) {
        super(context, id);
        setTitle(title);
        valueView = new TextView(context);
        valueView.setVisibility(GONE);
        trailingLayout.addView(valueView);
    }

    public void setValue(String value) {
        valueView.setText(value);
        valueView.setVisibility(value == null || value.isEmpty() ? GONE : VISIBLE);
    }
}
