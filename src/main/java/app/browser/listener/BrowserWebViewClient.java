/*
 * WebView client that feeds page events back into WebBrowserActivity. Page starts record a
 * short-lived redirect chain, switch the location bar to its stop button and favicon, and may
 * reapply dark mode. Page finishes save history, update the current URL and show the refresh
 * button. Non-web schemes are handed to other apps as intents instead of being loaded, and SSL
 * errors are passed to a yes/no dialog.
 */
package app.browser.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.news.web.SslErrorClickListener;
import app.permission.DialogClickListener;

import com.welvelix.common.ui.dialog.c_2;

import common.Sentinels;

import java.net.URISyntaxException;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.view.BrowserLocationBar;

import phone.master.clean.battery.antivirus.ora.R;

import web.BaseWebViewClient;

public final class BrowserWebViewClient extends BaseWebViewClient {
    public final WebBrowserActivity activity;

    public BrowserWebViewClient(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        WebBrowserActivity.LOGGER.debug("==> onLoadResource. Url: " + url);
        // Only a non-null WebView URL that differs from the stored one overwrites lastViewUrl;
        // resource loads never clear it.
        if (view.getUrl() != null) {
            WebBrowserActivity activity = this.activity;
            if (!view.getUrl().equals(activity.lastViewUrl)) {
                activity.lastViewUrl = view.getUrl();
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, final String url) {
        WebBrowserActivity activity = this.activity;
        StringBuilder builder = new StringBuilder("==> onPageFinished, url: ").append(url).append(", view.url: ");
        builder.append(view.getUrl());
        WebBrowserActivity.LOGGER.debug(builder.toString());
        if (activity.webView == null) return;
        // A blank page returns to the home view and is not saved to history.
        if ("about:blank".equals(url)) {
            activity.showHomeView();
            activity.resetLocationBar();
        } else {
            if (url != null) {
                activity.getPresenter().saveHistory(url.trim(), view.getTitle());
            }
            // currentUrl and the navigation state change only when the finished URL is the one the
            // WebView now reports. A finished load of any other URL still saves history but leaves
            // them alone.
            if (url != null && url.equals(view.getUrl())) {
                activity.currentUrl = url;

                activity.refreshNavigationState();
            }

            activity.locationBar.showRefreshButton();
            // Unlike onPageStarted, which reads the stored preference, this uses
            // Sentinels.isDarkTheme to decide.
            if (Sentinels.isDarkTheme(activity)) {
                WebBrowserActivity.applyDarkMode(activity);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favIcon) {
        WebBrowserActivity activity = this.activity;
        StringBuilder builder = new StringBuilder("==> onPageStarted, url: ").append(url).append(", favIcon: ");
        builder.append(favIcon != null ? "notNull" : "null");
        WebBrowserActivity.LOGGER.debug(builder.toString());

        if (url != null) {
            // The page being left is taken from the WebView, else from the last started URL, else
            // from the new URL itself.
            String currentUrl = view.getUrl();
            if (currentUrl == null) {
                currentUrl = activity.lastStartedUrl;
                if (currentUrl == null) {
                    currentUrl = url;
                }
            }

            // Remember which page a page start following within a second came from
            long currentTimestamp = System.currentTimeMillis();
            long previousStartTime = activity.lastPageStartTime;
            // The start time is updated on every non-null URL, so the one-second window is
            // measured from the previous start, not from the first start of a chain.
            activity.lastPageStartTime = currentTimestamp;
            // Example: a start for B at t=300 ms after A at t=0, with the WebView reporting A,
            // maps B to (A, 300). A start for C at t=600 then finds B as a key younger than 1000
            // ms, removes it and maps C to (A, 600), so the entry keeps the first URL of the
            // chain.
            if (currentTimestamp - previousStartTime <= 1000) {
                // A URL already in the map keeps its entry, and starts more than a second apart
                // record nothing.
                if (!activity.redirectMap.containsKey(url)) {
                    if (!activity.redirectMap.containsKey(currentUrl)) {
                        WebBrowserActivity.RedirectInfo mapEntry =
                                new WebBrowserActivity.RedirectInfo(currentUrl, currentTimestamp);
                        activity.redirectMap.put(url, mapEntry);
                    } else {
                        WebBrowserActivity.RedirectInfo mapEntry =
                                (WebBrowserActivity.RedirectInfo) activity.redirectMap.get(currentUrl);
                        if (mapEntry != null && currentTimestamp - mapEntry.timestamp < 1000) {

                            activity.redirectMap.remove(currentUrl);
                            mapEntry = new WebBrowserActivity.RedirectInfo(mapEntry.originalUrl, currentTimestamp);
                            activity.redirectMap.put(url, mapEntry);
                        }
                    }
                }
            }
        }

        // Favicon and button changes are skipped while the location bar is in edit mode; without a
        // favicon the search icon is shown.
        if (favIcon != null) {
            BrowserLocationBar browserLocationBar = this.activity.locationBar;
            BrowserLocationBar.LOGGER.debug("==> showFavIcon");
            if (!browserLocationBar.inEditMode) {
                browserLocationBar.favIconView.setImageBitmap(favIcon);
            }
        } else {
            BrowserLocationBar browserLocationBar = this.activity.locationBar;
            BrowserLocationBar.LOGGER.debug("==> showFavIcon");
            if (!browserLocationBar.inEditMode) {
                browserLocationBar.favIconView.setImageResource(R.drawable.ic_vector_search);
            }
        }

        BrowserLocationBar locationBar = activity.locationBar;
        BrowserLocationBar.LOGGER.debug("==> showStopButton");
        if (!locationBar.inEditMode) {
            locationBar.refreshShown = false;
            locationBar.refreshButton.setVisibility(View.GONE);
            locationBar.stopButton.setVisibility(View.VISIBLE);
        }
        // Stored even when url is null; that value then becomes the fallback for the next start.
        activity.lastStartedUrl = url;
        SharedPreferences sp = activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        boolean isDarkModeEnabled = sp != null && sp.getBoolean("is_dark_mode_enabled", false);
        if (isDarkModeEnabled) {
            WebBrowserActivity.applyDarkMode(activity);
        }

        activity.refreshNavigationState();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebBrowserActivity.LOGGER.error("==> onReceivedError, errorCode: " + errorCode + ", description: " + description + ", url: " + failingUrl, null);
    }

    @Override
    public final void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
        WebBrowserActivity activity = this.activity;
        c_2.a_2 builder = new c_2.a_2(activity);
        builder.c(R.string.ssl_error_message);
        // The error handler goes to both button listeners, so the load's outcome is settled from
        // the dialog; this method itself neither proceeds nor cancels.
        builder.e(com.ironsource.sdk.mediation.R.string.yes, new DialogClickListener(handler, 5));
        builder.d(com.ironsource.sdk.mediation.R.string.no, new SslErrorClickListener(handler, 1));
        Dialog dialog = builder.a();
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebBrowserActivity.LOGGER.debug("==> shouldOverrideUrlLoading, url: " + url);
        // Web URLs and null go to the base client. Every other scheme ends by returning true, so
        // the WebView never loads it itself.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        Intent intent;
        if (url.startsWith("intent://")) {
            try {
                intent = Intent.parseUri(url, 1);
                // Pages may only open components that accept browsable intents
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves resolution to intent filters, so the
                // page cannot name a specific class.
                intent.setComponent(null);
                intent.setSelector(null);
            } catch (URISyntaxException e) {
                WebBrowserActivity.LOGGER.error(null, e);
                return true;
            }
        } else {
            // Any other scheme, for example mailto:, becomes a plain VIEW intent for that URI.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        }

        intent.setFlags(0x30000000);
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            WebBrowserActivity.LOGGER.error(null, e);
        }

        return true;
    }
}
