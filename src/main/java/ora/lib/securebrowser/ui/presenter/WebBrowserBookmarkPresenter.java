package ora.lib.securebrowser.ui.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import bookmarkcontract.BookmarkPresenter;
import bookmarkcontract.BookmarkView;

import bookmarkmodel.Bookmark;

import browserstorage.BookmarkDao;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

import mvp.BasePresenter;

/**
 * Bookmark list: loads the bookmarks in the background and shows them; every change is written
 * and the list is loaded again.
 */
public class WebBrowserBookmarkPresenter extends BasePresenter<BookmarkView> implements BookmarkPresenter {
    public static final Logger2 LOGGER = Logger2.create(WebBrowserBookmarkPresenter.class);

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private BookmarkDao dao() {
        return new BookmarkDao(view.getContext());
    }

    @Override
    public void loadBookmarks() {
        if (view == null) {
            return;
        }
        BookmarkDao dao = dao();
        executor.execute(() -> {
            List<Bookmark> bookmarks = dao.getBookmarks();
            handler.post(() -> {
                if (view != null) {
                    view.showBookmarks(bookmarks);
                }
            });
        });
    }

    /**
     * A URL typed without a scheme is stored as https.
     */
    public static String normalizeUrl(String url) {
        String trimmed = url.trim();
        return Uri.parse(trimmed).getScheme() == null ? "https://" + trimmed : trimmed;
    }

    @Override
    public void addBookmark(String title, String url, Bitmap favIcon) {
        if (view == null) {
            return;
        }
        BookmarkDao dao = dao();
        executor.execute(() -> {
            if (dao.addBookmark(title, normalizeUrl(url)) < 0) {
                LOGGER.error("Fail to add bookmark, url: " + url, null);
            }
            handler.post(this::loadBookmarks);
        });
    }

    @Override
    public void updateBookmark(long id, String title, String url) {
        if (view == null) {
            return;
        }
        BookmarkDao dao = dao();
        executor.execute(() -> {
            if (!dao.updateBookmark(id, title, normalizeUrl(url))) {
                LOGGER.warn("No bookmark updated, id: " + id, null);
            }
            handler.post(this::loadBookmarks);
        });
    }

    @Override
    public void deleteBookmark(long id) {
        if (view == null) {
            return;
        }
        BookmarkDao dao = dao();
        executor.execute(() -> {
            if (!dao.deleteBookmark(id)) {
                LOGGER.warn("No bookmark deleted, id: " + id, null);
            }
            handler.post(this::loadBookmarks);
        });
    }
}
