package ora.lib.notificationclean.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The card laid over the system's notification access screen: it tells the user what to switch on
 * and shows a switch turning on.
 */
public class PermissionEnableGuideView extends LinearLayout {
    public final TextView textView;
    public final SwitchCompat switchView;

    public PermissionEnableGuideView(Context context) {
        this(context, null);
    }

    public PermissionEnableGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new SwitchCompat(context);
        switchView.setClickable(false);
        switchView.setChecked(false);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setText(String text) {
        textView.setText(text);
    }

    /**
     * Turns the switch off, then on again a moment later, to show the user what to do.
     */
    public final void playSwitchAnimation() {
        switchView.setChecked(false);
        postDelayed(() -> switchView.setChecked(true), 500L);
    }
}
