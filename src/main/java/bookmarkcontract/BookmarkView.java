package bookmarkcontract;

import android.content.Context;

import bookmarkmodel.Bookmark;

import java.util.List;

import mvpview.BaseView;

/**
 * View side of the bookmark list screen.
 */
public interface BookmarkView extends BaseView {
    Context getContext();

    void showBookmarks(List<Bookmark> bookmarks);
}
