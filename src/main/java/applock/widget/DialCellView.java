/*
 * Draws one cell of a dial pad: a centred title or icon with an optional smaller subtitle beneath,
 * plus an integer code stored for callers. onMeasure derives child sizes from the cell size, and
 * onLayout centres the title and icon above the subtitle. setTheme must come before the first
 * setTitle or setSubtitle, which read its colours.
 */
package applock.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import phone.master.clean.battery.antivirus.ora.R;

public final class DialCellView extends ViewGroup {

    /**
     * Its colours are copied into the title and subtitle only when those views are created, so a
     * later theme does not recolour existing text.
     */
    public DialTheme theme;
    public int code;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    public DialCellView(Context context) {
        super(context);
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offset;
        int contentBottom = 0;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        TextView textView = this.subtitleView;
        if (textView != null) {
            // Moving title and icon up by half the subtitle height keeps the group roughly
            // centred; a 20 px subtitle moves them up 10 px, and with no subtitle nothing moves.
            offset = -((int) (textView.getMeasuredHeight() / 2.0));
        } else {
            offset = 0;
        }
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            int measuredWidth2 = (measuredWidth - textView2.getMeasuredWidth()) / 2;
            int measuredHeight2 = ((measuredHeight - textView2.getMeasuredHeight()) / 2) + offset;
            // contentBottom is the edge the subtitle hangs from; the icon, placed second,
            // overrides the title's value, and with neither it stays 0.
            contentBottom = textView2.getMeasuredHeight() + measuredHeight2;
            textView2.layout(measuredWidth2, measuredHeight2, textView2.getMeasuredWidth() + measuredWidth2, contentBottom);
        }
        ImageView imageView = this.iconView;
        if (imageView != null) {
            int iconLeft = (measuredWidth - imageView.getMeasuredWidth()) / 2;
            int iconTop = ((measuredHeight - imageView.getMeasuredHeight()) / 2) + offset;
            contentBottom = imageView.getMeasuredHeight() + iconTop;
            imageView.layout(iconLeft, iconTop, imageView.getMeasuredWidth() + iconLeft, contentBottom);
        }
        TextView textView3 = this.subtitleView;
        if (textView3 != null) {
            int measuredWidth3 = (measuredWidth - textView3.getMeasuredWidth()) / 2;
            // The subtitle slightly overlaps the bottom of the title or icon above it.
            int measuredHeight3 = contentBottom - ((int) (textView3.getMeasuredHeight() * 0.3));
            // With contentBottom 80 and a 20 px subtitle, the subtitle spans 74 to 94.
            textView3.layout(measuredWidth3, measuredHeight3, textView3.getMeasuredWidth() + measuredWidth3, textView3.getMeasuredHeight() + measuredHeight3);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, which takes the larger of the offered size and
        // the minimum. 0 is UNSPECIFIED, which uses the minimum. EXACTLY keeps the offered size.
        if (mode == Integer.MIN_VALUE) {
            size = Math.max(size, suggestedMinimumWidth);
        } else if (mode == 0) {
            size = suggestedMinimumWidth;
        }
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        if (mode2 == Integer.MIN_VALUE) {
            size2 = Math.max(size2, suggestedMinimumHeight);
        } else if (mode2 == 0) {
            size2 = suggestedMinimumHeight;
        }
        TextView textView = this.titleView;
        if (textView != null) {
            // Unit 0 is pixels, so a 120 px tall cell gets a 60 px title; measuring with 0, 0 lets
            // the text take its natural size.
            textView.setTextSize(0, (int) (((float) size2) * 0.5f));
            textView.measure(0, 0);
        }
        ImageView imageView = this.iconView;
        if (imageView != null) {
            // 1073741824 is MeasureSpec.EXACTLY, forcing the icon to half the cell each way, e.g.
            // 60 by 60 in a 120 by 120 cell.
            imageView.measure(MeasureSpec.makeMeasureSpec((int) (((float) size) * 0.5f), 1073741824), MeasureSpec.makeMeasureSpec((int) (((float) size2) * 0.5f), 1073741824));
        }
        TextView textView2 = this.subtitleView;
        if (textView2 != null) {
            // At 15 percent, a 120 px tall cell gives an 18 px subtitle.
            textView2.setTextSize(0, (int) (((float) size2) * 0.15f));
            textView2.measure(0, 0);
        }
        setMeasuredDimension(size, size2);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubtitle(String string) {

        // Created on the first call and added as a child; later calls reuse it and change only the
        // text. Gravity 17 is CENTER, -2 is WRAP_CONTENT and style 0 is normal.
        if (this.subtitleView == null) {
            subtitleView = new TextView(getContext());
            this.subtitleView.setTextColor(this.theme.subtitleColor);
            Typeface typeface = Typeface.create("sans-serif", 0);
            this.subtitleView.setTypeface(typeface);
            this.subtitleView.setGravity(17);
            this.subtitleView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            addView(this.subtitleView);
        }
        this.subtitleView.setText(string);
    }

    public void setTheme(DialTheme theme) {
        this.theme = theme;
        setBackgroundResource(R.drawable.bg_dial_cell_select);
    }

    public void setTitle(String string) {
        // Created once, like the subtitle, but with a light sans-serif face.
        if (this.titleView == null) {
            titleView = new TextView(getContext());
            this.titleView.setTextColor(this.theme.titleColor);
            Typeface typeface = Typeface.create("sans-serif-light", 0);
            this.titleView.setTypeface(typeface);
            this.titleView.setGravity(17);
            this.titleView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            addView(this.titleView);
        }
        this.titleView.setText(string);
    }
}
