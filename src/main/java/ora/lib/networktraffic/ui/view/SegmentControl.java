package ora.lib.networktraffic.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callback2.ClickActionListener;

import java.util.ArrayList;
import java.util.List;

import utils.DensityUtils;

/**
 * A row of segment buttons of which one is selected (the time range of the battery charts, the
 * period of the network traffic screen). A tap selects a segment and tells the listener.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int index);
    }

    /**
     * Backgrounds of a segment (normal/selected; the first and last segments may have their own,
     * null for the normal ones), the text colors, and the text style (Typeface.NORMAL, BOLD...).
     */
    public static final class SegmentStyle {
        public final Drawable normal;
        public final Drawable selected;
        public final Drawable firstNormal;
        public final Drawable firstSelected;
        public final Drawable lastNormal;
        public final Drawable lastSelected;
        public final int textColor;
        public final int selectedTextColor;
        public final int textStyle;

        public SegmentStyle(Drawable normal, Drawable selected, Drawable firstNormal, Drawable firstSelected,
                            Drawable lastNormal, Drawable lastSelected, int textColor, int selectedTextColor,
                            int textStyle) {
            this.normal = normal;
            this.selected = selected;
            this.firstNormal = firstNormal;
            this.firstSelected = firstSelected;
            this.lastNormal = lastNormal;
            this.lastSelected = lastSelected;
            this.textColor = textColor;
            this.selectedTextColor = selectedTextColor;
            this.textStyle = textStyle;
        }
    }

    public final List<TextView> segments = new ArrayList<>();
    public SegmentStyle style;
    public OnSegmentSelectedListener listener;
    public int selectedIndex = -1;
    public boolean clickIsEnabled = true;

    public SegmentControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The padding around the segments, in dp.
     */
    public final void setPadding(float paddingDp) {
        int padding = DensityUtils.dpToPx(paddingDp);
        setPadding(padding, padding, padding, padding);
    }

    public final void setListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    public final void setClickIsEnabled(boolean enabled) {
        this.clickIsEnabled = enabled;
    }

    /**
     * One segment per title, spaced by marginDp; the first is selected.
     */
    public final void setupSegments(List<String> titles, SegmentStyle style, float marginDp) {
        this.style = style;
        removeAllViews();
        segments.clear();
        int margin = DensityUtils.dpToPx(marginDp);
        for (int i = 0; i < titles.size(); i++) {
            TextView segment = new TextView(getContext());
            segment.setText(titles.get(i));
            segment.setGravity(Gravity.CENTER);
            segment.setTypeface(segment.getTypeface(), style.textStyle);
            segment.setTag(i);
            segment.setOnClickListener(new ClickActionListener(this, 19));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            if (i > 0) {
                params.leftMargin = margin;
            }
            addView(segment, params);
            segments.add(segment);
        }
        select(0);
    }

    /**
     * A tapped segment: selected, and the listener told, unless taps are off or it is selected
     * already.
     */
    public final void onSegmentClick(View view) {
        if (!clickIsEnabled || !(view.getTag() instanceof Integer)) {
            return;
        }
        int index = (Integer) view.getTag();
        if (index == selectedIndex) {
            return;
        }
        select(index);
        if (listener != null) {
            listener.onSegmentSelected(index);
        }
    }

    public final void select(int index) {
        selectedIndex = index;
        int last = segments.size() - 1;
        for (int i = 0; i <= last; i++) {
            boolean selected = i == index;
            Drawable background = selected ? style.selected : style.normal;
            if (i == 0 && (selected ? style.firstSelected : style.firstNormal) != null) {
                background = selected ? style.firstSelected : style.firstNormal;
            } else if (i == last && (selected ? style.lastSelected : style.lastNormal) != null) {
                background = selected ? style.lastSelected : style.lastNormal;
            }
            TextView segment = segments.get(i);
            segment.setBackground(background == null ? null
                    : background.getConstantState() != null ? background.getConstantState().newDrawable() : background);
            segment.setTextColor(selected ? style.selectedTextColor : style.textColor);
        }
    }
}
