/*
 * Dialog button handler that saves edits to an existing bookmark. When both the title and URL
 * fields are non-empty, it updates the bookmark whose id the dialog fragment holds, then dismisses
 * the dialog.
 */
package app.browser.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

public final class EditBookmarkClickListener implements DialogInterface.OnClickListener {
    public final EditText urlField;

    public final EditText titleField;

    public final WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment;

    public EditBookmarkClickListener(WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment, EditText titleField, EditText urlField) {
        this.fragment = fragment;
        this.titleField = titleField;
        this.urlField = urlField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment = this.fragment;
        String title = this.titleField.getText().toString();
        String url = this.urlField.getText().toString();
        // With either field empty, the click changes nothing and dismissSafely is not called.
        if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(url))) {
            WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) fragment.getActivity();
            // Uses the same dialog fragment type as adding a bookmark, but here the presenter is
            // cast to WebBrowserBookmarkPresenter and the fragment's bookmarkId selects the entry.
            WebBrowserBookmarkPresenter webBrowserBookmarkPresenter = (WebBrowserBookmarkPresenter) activity.getPresenter();
            webBrowserBookmarkPresenter.updateBookmark(fragment.bookmarkId, title, url);
            fragment.dismissSafely(fragment.getActivity());
        }
    }
}
