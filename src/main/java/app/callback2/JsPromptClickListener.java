/*
 * Handles a prompt-style dialog button. Kind 0 passes the target, the input as a string and the
 * click to the static b method of n9_2$g; any other kind confirms a JsPromptResult with the
 * current text of an EditText. Both fields are cast per kind, so they must match it.
 */
package app.callback2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.inmobi.media.n9_2$g;
import com.welvelix.common.ui.view.ThWebView;

// Click listener shared by several dialogs; kind selects the action.
public final class JsPromptClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object input;

    public JsPromptClickListener(int kind, Object target, Object input) {
        this.kind = kind;
        this.target = target;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                n9_2$g.b((GeolocationPermissions.Callback) this.target, (String) this.input, dialogInterface, which);
                break;
            }
            default: {
                // Sends the text typed so far back to the page as the prompt's answer.
                int noFlags = ThWebView.WebDialogChromeClient.NO_FLAGS;
                ((JsPromptResult) this.target).confirm(((EditText) this.input).getText().toString());
            }
        }
    }
}
