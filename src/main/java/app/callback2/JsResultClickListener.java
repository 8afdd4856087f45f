/*
 * Answers a JavaScript dialog: kind 0 hands the result, the dialog and the button index to the
 * static c method of n9_2$g, and any other kind confirms the result directly.
 */
package app.callback2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.n9_2$g;
import com.welvelix.common.ui.view.ThWebView;

// Click listener for JavaScript result dialogs; kind selects the action.
public final class JsResultClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                n9_2$g.c(this.result, dialogInterface, which);
                break;
            }
            default: {
                int noFlags = ThWebView.WebDialogChromeClient.NO_FLAGS;
                // Confirms with no value, which is the positive answer to an alert or confirm
                // dialog.
                this.result.confirm();
            }
        }
    }
}
