package browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import browserstorage.BrowserPaths;

import ora.lib.securebrowser.service.ClearWebBrowserHistoriesService;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Browsing data of the secure browser: the trim and clear runs of the history service and the web
 * view's own data.
 */
public final class WebBrowserHelper {
    public static final int CLEAR_HISTORIES_JOB_ID = 190320;

    /**
     * Runs the history service: with clearAll every row, fav icon and temp file goes; otherwise
     * rows older than 60 days or beyond the newest 2000 are trimmed.
     */
    public static void clearHistories(android.content.Context context, boolean clearAll) {
        BrowserPaths.init(context);
        Intent intent = new Intent(context, ClearWebBrowserHistoriesService.class);
        intent.putExtra("clear_all", clearAll);
        JobIntentService.enqueueWork(context, ClearWebBrowserHistoriesService.class, CLEAR_HISTORIES_JOB_ID, intent);
    }

    /**
     * Cookies, web storage and the cache of the browser's web view.
     */
    public static void clearWebData(WebBrowserActivity activity) {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        if (activity.webView != null) {
            activity.webView.clearCache(true);
            activity.webView.clearFormData();
        }
    }

    /**
     * "Clear" of the clear-history confirmation: the whole history and the web data go.
     */
    public static void handleConfirm(Activity activity) {
        if (!(activity instanceof WebBrowserActivity)) {
            return;
        }
        WebBrowserActivity browserActivity = (WebBrowserActivity) activity;
        clearHistories(browserActivity, true);
        clearWebData(browserActivity);
        Toast.makeText(browserActivity, R.string.browser_toast_history_cleared, Toast.LENGTH_SHORT).show();
    }
}
