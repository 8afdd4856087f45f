package guideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import phone.master.clean.battery.antivirus.ora.R;
import utils.DensityUtils;

/**
 * The "tap, then enable" guide drawn as a small mock of the system settings: the description
 * (tv_desc), the row to tap first (tv_tap_one) and the row whose switch is to be turned on
 * (tv_tap_two). {@link LayoutAdjuster} moves the touch point over them once the view is laid out.
 */
public class GuideDialogView extends FrameLayout {
    public final TextView descTextView;
    public final TextView tapOneTextView;
    public final TextView tapTwoTextView;
    public final SwitchCompat enableSwitch;
    public final View touchPoint;

    public GuideDialogView(Context context) {
        super(context);
        int padding = DensityUtils.dpToPx(16f);
        int rowHeight = DensityUtils.dpToPx(56f);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        descTextView = new TextView(context);
        descTextView.setId(R.id.tv_desc);
        content.addView(descTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tapOneTextView = new TextView(context);
        tapOneTextView.setId(R.id.tv_tap_one);
        tapOneTextView.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(tapOneTextView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        LinearLayout enableRow = new LinearLayout(context);
        enableRow.setGravity(Gravity.CENTER_VERTICAL);
        tapTwoTextView = new TextView(context);
        tapTwoTextView.setId(R.id.tv_tap_two);
        enableRow.addView(tapTwoTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        enableSwitch = new SwitchCompat(context);
        enableSwitch.setClickable(false);
        enableRow.addView(enableSwitch);
        content.addView(enableRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

        int touchSize = DensityUtils.dpToPx(24f);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.argb(0x99, 0x33, 0x66, 0xff));
        touchPoint = new View(context);
        touchPoint.setBackground(dot);
        touchPoint.setVisibility(INVISIBLE);
        addView(touchPoint, new LayoutParams(touchSize, touchSize));
    }
}
