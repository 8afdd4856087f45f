package guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A tip bubble shown next to an anchor view. It closes on a tap anywhere and then tells its
 * listener.
 */
public final class GuidePopup {

    /**
     * Told when the tip has been closed.
     */
    public interface Listener {
        void onGuideDismissed();
    }

    public final Activity activity;
    public View anchorView;
    public String text;
    public int backgroundColor = Color.BLACK;
    public View contentView;
    public Listener listener;
    public PopupWindow popupWindow;

    public GuidePopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * The tip text with each part in square brackets shown bold (the brackets are dropped).
     */
    public static CharSequence format(String tip) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tip == null) {
            return builder;
        }
        int index = 0;
        while (index < tip.length()) {
            int open = tip.indexOf('[', index);
            int close = open < 0 ? -1 : tip.indexOf(']', open + 1);
            if (open < 0 || close < 0) {
                builder.append(tip.substring(index));
                break;
            }
            builder.append(tip, index, open);
            int start = builder.length();
            builder.append(tip, open + 1, close);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = close + 1;
        }
        return builder;
    }

    public final boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Shows the tip above the anchor; nothing happens without an anchor or content view.
     */
    public final void show() {
        if (anchorView == null || contentView == null || activity.isFinishing()) {
            return;
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onGuideDismissed();
            }
        });
        contentView.setOnClickListener(v -> dismiss());
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(anchorView, 0, -anchorView.getHeight() - contentView.getMeasuredHeight());
    }

    public final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
