/*
 * Abstract clickable text span that draws its text in one fixed colour and always underlined;
 * subclasses supply the click action.
 */
package applock.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;

public abstract class ColoredUnderlineSpan extends ClickableSpan {
    @ColorInt
    public final int color;
    public final boolean underlined;

    public ColoredUnderlineSpan(@ColorInt int color) {
        this.color = color;
        this.underlined = true;
    }

    /**
     * Overrides ClickableSpan's default link styling without calling super, so this colour
     * replaces the theme's link colour.
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(this.underlined);
    }
}
