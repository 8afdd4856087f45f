package ua;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancel button of a web page's JavaScript dialog (mode 0): cancels the result, so the page's
 * waiting alert or confirm call returns (confirm() returns false).
 */
public final class JsResultCancelAction implements DialogInterface.OnClickListener {
    public final JsResult result;
    public final int mode;

    public JsResultCancelAction(JsResult result, int mode) {
        this.result = result;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
