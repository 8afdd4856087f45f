package bookmarkcontract;

import android.graphics.Bitmap;

import presenter.BasePresenter2;

/**
 * Presenter side of the bookmark list screen.
 */
public interface BookmarkPresenter extends BasePresenter2 {
    void loadBookmarks();

    void addBookmark(String title, String url, Bitmap favIcon);

    void updateBookmark(long id, String title, String url);

    void deleteBookmark(long id);
}
