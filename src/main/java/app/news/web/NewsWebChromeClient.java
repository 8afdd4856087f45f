/*
 * Reflects WebView loading progress in NewsActivity: it shows the progress bar while loading and,
 * once loading completes, hides it and refreshes the back and forward menu items.
 */
package app.news.web;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.ThWebView;

import ora.lib.news.ui.activity.NewsActivity;

public final class NewsWebChromeClient extends ThWebView.WebDialogChromeClient {
   public final NewsActivity activity;

   public NewsWebChromeClient(NewsActivity activity, FragmentActivity hostActivity) {
      super(hostActivity);
      this.activity = activity;
   }

   public final void onProgressChanged(WebView view, int newProgress) {
      NewsActivity.LOG.debug("==> onProgressChanged, newProgress: " + newProgress);
      NewsActivity newsActivity = this.activity;
      // At 100 the page counts as loaded. XOR with true negates canGoBack, so a WebView with no
      // history disables the back item. titleBar.update then applies the new disabled flags.
      if (newProgress >= 100) {
         newsActivity.progressBar.setVisibility(View.GONE);
         newsActivity.backMenuItem.disabled = view.canGoBack() ^ true;
         newsActivity.forwardMenuItem.disabled = view.canGoForward() ^ true;
         newsActivity.titleBar.update();
      } else {
         newsActivity.progressBar.setVisibility(View.VISIBLE);
         newsActivity.progressBar.setProgress(newProgress);
      }
   }
}
