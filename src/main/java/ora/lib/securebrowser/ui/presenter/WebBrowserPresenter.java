package ora.lib.securebrowser.ui.presenter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import app.antivirus.db.BrowserHistoryDao;

import browser.WebBrowserHelper;

import browserstorage.BookmarkDao;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

import mvp.BasePresenter;

import mvpview.BaseView;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

/**
 * The secure browser: turns typed text into a page address, keeps the visit history, the
 * bookmarks of pages and downloads. History is trimmed each time the browser opens.
 */
public class WebBrowserPresenter extends BasePresenter<WebBrowserActivity> {
    public static final Logger2 LOGGER = Logger2.create(WebBrowserPresenter.class);

    /**
     * Search address for typed text that is not a web address; the text follows URL-encoded.
     */
    public static final String SEARCH_URL_PREFIX = "https://www.google.com/search?q=";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onTakeView(BaseView view) {
        WebBrowserHelper.clearHistories(((WebBrowserActivity) view).getApplicationContext(), false);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
    }

    /**
     * The address to open for typed text: a web address as it is (https when it has no scheme),
     * anything else as a search. Empty text gives null.
     */
    public static String getUrlToLoad(String input) {
        if (input == null) {
            return null;
        }
        String text = input.trim();
        if (text.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(text);
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about"))) {
            return text;
        }
        if (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches()) {
            return "https://" + text;
        }
        try {
            return SEARCH_URL_PREFIX + URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return SEARCH_URL_PREFIX + text;
        }
    }

    private Context context() {
        return view.getApplicationContext();
    }

    /**
     * Records the visit of a web page (http and https only).
     */
    public void saveHistory(String url, String title) {
        if (view == null || TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            return;
        }
        BrowserHistoryDao dao = new BrowserHistoryDao(context(), 1);
        executor.execute(() -> {
            try {
                dao.recordVisit(new URL(url), title);
            } catch (MalformedURLException e) {
                LOGGER.error("Bad history url: " + url, e);
            }
        });
    }

    /**
     * Hands the file to the system download manager, into the public download folder.
     */
    public void download(String url, String fileName) {
        if (view == null) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            LOGGER.error("No download manager", null);
            return;
        }
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (IllegalArgumentException e) {
            LOGGER.error("Cannot download url: " + url, e);
            return;
        }
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = downloadManager.enqueue(request);
        LOGGER.info("Download enqueued, id: " + id + ", url: " + url);
    }

    /**
     * The bookmark button on a page: an unbookmarked page is bookmarked, a bookmarked one is
     * offered for removal.
     */
    public void toggleBookmark(String url, String title) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        BookmarkDao dao = new BookmarkDao(context());
        executor.execute(() -> {
            long id = dao.findBookmarkId(url);
            if (id >= 0) {
                handler.post(() -> {
                    if (view != null) {
                        view.showDeleteBookmarkDialog(id);
                    }
                });
                return;
            }
            boolean added = dao.addBookmark(TextUtils.isEmpty(title) ? url : title, url) >= 0;
            handler.post(() -> {
                if (view != null) {
                    view.onBookmarkAdded(added);
                }
            });
        });
    }

    /**
     * Whether the page is bookmarked, shown on the bookmark button.
     */
    public void checkBookmark(String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        BookmarkDao dao = new BookmarkDao(context());
        executor.execute(() -> {
            boolean bookmarked = dao.findBookmarkId(url) >= 0;
            handler.post(() -> {
                if (view != null) {
                    view.showBookmarkState(bookmarked);
                }
            });
        });
    }

    public void deleteBookmark(long id) {
        if (view == null) {
            return;
        }
        BookmarkDao dao = new BookmarkDao(context());
        executor.execute(() -> {
            if (!dao.deleteBookmark(id)) {
                LOGGER.warn("No bookmark deleted, id: " + id, null);
            }
            handler.post(() -> {
                if (view != null) {
                    view.showBookmarkState(false);
                }
            });
        });
    }
}
