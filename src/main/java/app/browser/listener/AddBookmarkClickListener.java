/*
 * Dialog button handler that reads a title and URL from two text fields. When both are filled in,
 * it passes them to the bookmark activity's presenter as a new bookmark, then dismisses the
 * dialog.
 */
package app.browser.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

public final class AddBookmarkClickListener implements DialogInterface.OnClickListener {
    public final EditText urlField;

    public final EditText titleField;

    public final WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment;

    public AddBookmarkClickListener(WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment, EditText titleField, EditText urlField) {
        this.fragment = fragment;
        this.titleField = titleField;
        this.urlField = urlField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment = this.fragment;
        String title = this.titleField.getText().toString();
        String url = this.urlField.getText().toString();
        // If either field is empty, the click does nothing: no bookmark is added and dismissSafely
        // is not called.
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(url))) {
            WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) fragment.getActivity();
            activity.getPresenter().addBookmark(title, url, null);
            fragment.dismissSafely(fragment.getActivity());
        }
    }
}
