package clipboard.view;

import android.content.Context;

import app.clipboard.ClipItem;

import mvpview.BaseView;

/**
 * Clipboard manager screen: details, empty state and the clear-all progress dialog.
 */
public interface ClipboardManagerView extends BaseView {
    Context getContext();
    void showClipDetail(ClipItem clipItem);
    void showEmptyState();
    void showClearingDialog(String str);
}
