package display;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A link inside a text: drawn in the given colour and underlined; a tap goes to the listener and
 * leaves no selection behind in the text.
 */
public final class LinkClickableSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final Spannable text;
    public final int color;

    public LinkClickableSpan(View.OnClickListener listener, Spannable text, int color) {
        this.listener = listener;
        this.text = text;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Selection.removeSelection(text);
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(true);
    }
}
