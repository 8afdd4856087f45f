/*
 * Makes a span of dialog text act as a link in the theme's color: a tap goes to the given click
 * listener, and the text's selection is then moved back to the start.
 */
package ora.lib.emptyfolder.ui.activity.sd;

import android.text.Selection;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.taskresult.ui.DispatchingClickListener;

import phone.master.clean.battery.antivirus.ora.R;

public final class ClickableLinkSpan extends ClickableSpan {
    public final RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialogFragment fragment;
    public final View.OnClickListener clickListener;
    public final SpannableString text;

    public ClickableLinkSpan(RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialogFragment fragment, DispatchingClickListener clickListener, SpannableString text) {
        this.fragment = fragment;
        this.clickListener = clickListener;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.onClick(view);
        // After a tap, LinkMovementMethod can leave the tapped span selected. Collapsing the
        // selection to offset 0 removes that highlight.
        Selection.setSelection(this.text, 0);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // This runs after super, so the theme color replaces the default link color. The fragment
        // must be attached, because its context is read here.
        paint.setColor(ContextCompat.getColor(this.fragment.getContext(), R.color.th_clickable_span));
    }
}
