/*
 * Dialog button handler that deletes one bookmark, identified by the id given at construction,
 * through the browser activity's presenter.
 */
package app.browser.listener;

import android.content.DialogInterface;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;

public final class DeleteBookmarkClickListener implements DialogInterface.OnClickListener {
    public final long bookmarkId;

    public final WebBrowserActivity.DeleteBookmarkDialogFragment fragment;

    public DeleteBookmarkClickListener(WebBrowserActivity.DeleteBookmarkDialogFragment fragment, long bookmarkId) {
        this.fragment = fragment;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity.DeleteBookmarkDialogFragment fragment = this.fragment;
        WebBrowserActivity activity = (WebBrowserActivity) fragment.getActivity();
        // If the fragment is no longer attached to an activity, the click is ignored and nothing
        // is deleted.
        if (activity != null) {
            // The presenter is cast to WebBrowserPresenter, so the host must be a
            // WebBrowserActivity using that presenter.
            WebBrowserPresenter webBrowserBookmarkPresenter = (WebBrowserPresenter) activity.getPresenter();
            webBrowserBookmarkPresenter.deleteBookmark(this.bookmarkId);
        }
    }
}
