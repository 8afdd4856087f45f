package utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Builds a text of styled pieces for a TextView or a widget's RemoteViews. Each append starts a
 * piece; the size, bold and color set after it style that piece until the next append.
 */
public final class StyledTextBuilder {
    public final TextView textView;
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Sizes are density-independent pixels when set, scaled pixels otherwise.
     */
    public boolean sizeInDp;
    public boolean bold;
    /**
     * The color of the current piece; 0 keeps the view's color.
     */
    public int color;
    public int textSize;
    private String piece;

    public StyledTextBuilder(TextView textView) {
        this.textView = textView;
    }

    public final StyledTextBuilder append(String text) {
        commit();
        piece = text;
        return this;
    }

    public final void setTextSize(int size) {
        textSize = size;
    }

    public final void setSize(int size) {
        textSize = size;
    }

    public final void setFontSize(int size) {
        textSize = size;
    }

    private void commit() {
        if (piece != null) {
            int start = builder.length();
            builder.append(piece);
            int end = builder.length();
            if (textSize > 0) {
                int px = sizeInDp ? textSize
                        : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        textView.getResources().getDisplayMetrics());
                builder.setSpan(new AbsoluteSizeSpan(px, sizeInDp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (color != 0) {
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        piece = null;
        textSize = 0;
        bold = false;
        color = 0;
    }

    /**
     * The styled text of every piece appended so far.
     */
    public final CharSequence build() {
        commit();
        return new SpannableStringBuilder(builder);
    }

    public final CharSequence create() {
        return build();
    }

    /**
     * Sets the built text on the view.
     */
    public final void apply() {
        textView.setText(build());
    }
}
