/*
 * WebViewClient for the news screen. It keeps http and https navigation inside the WebView and
 * hands every other scheme to an external activity. It mirrors the WebView's history state into
 * the back and forward menu items on page start and page finish, stops the pull-to-refresh spinner
 * when a page finishes or its main frame fails, and asks the user before continuing past an SSL
 * error.
 */
package app.news.web;

import util.LogUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import app.dialog.DialogClickListener;

import util.IoUtils;

import java.net.URISyntaxException;

import ora.lib.news.ui.activity.NewsActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class NewsWebViewClient extends WebViewClient {
   public static final int NO_ERROR_CODE;
   public final NewsActivity activity;

   static {
      NO_ERROR_CODE = 0;
   }

   public NewsWebViewClient(NewsActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * Returns true when the URL was handled outside the WebView, or was dropped. Returns false when
    * the WebView should load it itself.
    */
   public final boolean handleUrl(Uri uri) {
      NewsActivity.LOG.debug("==> shouldOverrideUrlLoading, url: " + uri);
      if (uri == null) {
         return false;
      } else {
         String scheme = uri.getScheme();
         // A relative or malformed URL with no scheme is left to the WebView.
         if (scheme == null) {
            return false;
         } else if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            Intent intent;
            if (scheme.equalsIgnoreCase("intent")) {
               try {
                  intent = Intent.parseUri(uri.toString(), 1);
               } catch (URISyntaxException e) {
                  // A malformed intent URI is logged and reported as handled, so the WebView
                  // neither loads nor launches anything.
                  NewsActivity.LOG.error((String)null, e);
                  return true;
               }

               // Keep web content from targeting the app's own components
               intent.addCategory(Intent.CATEGORY_BROWSABLE);
               intent.setComponent(null);
               intent.setSelector(null);
            } else {
               // Non-intent schemes are wrapped in a plain VIEW intent and resolved by whichever
               // app handles that URI.
               intent = new Intent("android.intent.action.VIEW", uri);
            }

            intent.setFlags(805306368);

            try {
               startActivitySafely(this.activity, intent);
            } catch (Exception e) {
               // Launch failures, such as no app handling the scheme, are only logged. The URL
               // still counts as handled.
               NewsActivity.LOG.error((String)null, e);
            }

            // Returning true here prevents the WebView from attempting to load a scheme it cannot
            // display.
            return true;
         } else {
            return false;
         }
      }
   }

   public final void onPageFinished(WebView view, String url) {
      LogUtils.logWithValue("==> onPageFinished, url: ", url, NewsActivity.LOG);
      NewsActivity newsActivity = this.activity;
      // Back and forward are refreshed on both start and finish, because history changes as
      // navigation begins and completes.
      newsActivity.backMenuItem.disabled = view.canGoBack() ^ true;
      newsActivity.forwardMenuItem.disabled = view.canGoForward() ^ true;
      newsActivity.titleBar.update();
      newsActivity.swipeRefreshLayout.setRefreshing(false);
   }

   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      LogUtils.logWithValue("==> onPageStarted, url: ", url, NewsActivity.LOG);
      NewsActivity newsActivity = this.activity;
      newsActivity.backMenuItem.disabled = view.canGoBack() ^ true;
      newsActivity.forwardMenuItem.disabled = view.canGoForward() ^ true;
      newsActivity.titleBar.update();
   }

   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      NewsActivity.LOG.error("==> onReceivedError, errorCode: " + error.getErrorCode() + ", description: " + error.getDescription(), (Throwable)null);
      // Errors for sub-resources such as images are logged only. Just a main-frame failure shows
      // the toast and stops the refresh spinner.
      if (!request.isForMainFrame()) {
         return;
      }
      NewsActivity newsActivity = this.activity;
      if (IoUtils.isValidContext(newsActivity)) {
         Toast.makeText(newsActivity, newsActivity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
      }

      // The spinner is cleared even when the toast is skipped because the activity is no longer
      // valid.
      newsActivity.swipeRefreshLayout.setRefreshing(false);
   }

   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      NewsActivity.LOG.error("==> onReceivedSslError", (Throwable)null);
      NewsActivity newsActivity = this.activity;
      // The WebView waits on the handler until proceed or cancel is called, which happens through
      // the dialog buttons.
      AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(newsActivity);
      builder.setMessage(R.string.ssl_error_message);
      // SslErrorClickListener with action 0 calls proceed, so choosing yes continues loading the
      // page.
      builder.setPositiveButton(com.ironsource.sdk.mediation.R.string.yes, new SslErrorClickListener(handler, 0));
      builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.no, new DialogClickListener(handler, 9));
      Dialog dialog = builder.build();
      dialog.setOwnerActivity(newsActivity);
      dialog.show();
   }

   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Both overloads route through handleUrl. The superclass default is consulted only when
      // handleUrl declines the URL.
      return this.handleUrl(Uri.parse(url)) ? true : super.shouldOverrideUrlLoading(view, url);
   }

   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return this.handleUrl(request.getUrl()) ? true : super.shouldOverrideUrlLoading(view, request);
   }

   public static void startActivitySafely(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      // A null intent is ignored rather than passed to startActivity.
      if (intent == null) {
         return;
      } else {
         context.startActivity(intent);
      }
   }
}
