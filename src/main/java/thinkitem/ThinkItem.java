package thinkitem;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a ThinkList: an optional icon with a badge dot, the title with an optional comment
 * below it, and a trailing area that subclasses fill (a value, an arrow, a toggle). Tapping the
 * row tells the item click listener its position in the list and its id.
 */
public abstract class ThinkItem extends LinearLayout {

    /**
     * Gets the position in the list and the id of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }

    /**
     * The same, for the listeners that name it so.
     */
    public interface Listener {
        void onOptionSelected(int position, int id);
    }

    public final int id;
    public int position;

    public final ImageView iconView;
    /**
     * Red dot on the icon, hidden until a screen shows it.
     */
    public final View badgeView;
    public final TextView titleView;
    public final TextView commentView;
    public final LinearLayout trailingLayout;

    private OnItemClickListener itemClickListener;
    private Listener listener;

    public ThinkItem(Context context, int id) {
        super(context);
        this.id = id;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(56));
        setPadding(dp(16), dp(8), dp(16), dp(8));
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            setBackgroundResource(outValue.resourceId);
        }

        FrameLayout iconLayout = new FrameLayout(context);
        iconView = new ImageView(context);
        iconLayout.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        badgeView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        badgeView.setBackground(dot);
        badgeView.setVisibility(GONE);
        iconLayout.addView(badgeView, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        iconLayout.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
        iconParams.setMarginEnd(dp(16));
        addView(iconLayout, iconParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textLayout.addView(titleView);
        commentView = new TextView(context);
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        commentView.setVisibility(GONE);
        textLayout.addView(commentView);
        addView(textLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));

        trailingLayout = new LinearLayout(context);
        trailingLayout.setOrientation(HORIZONTAL);
        trailingLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams trailingParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        trailingParams.setMarginStart(dp(8));
        addView(trailingLayout, trailingParams);

        setOnClickListener(v -> onItemClicked());
    }

    /**
     * Called when the row is tapped; tells the item click listener.
     */
    protected void onItemClicked() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, id);
        }
        if (listener != null) {
            listener.onOptionSelected(position, id);
        }
    }

    public void setThinkItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setThinkItemClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        ((View) iconView.getParent()).setVisibility(VISIBLE);
    }

    public void setIconColorFilter(int color) {
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setComment(String comment) {
        commentView.setText(comment);
        commentView.setVisibility(comment == null || comment.isEmpty() ? GONE : VISIBLE);
    }

    protected final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
