/*
 * Dialog button listener that settles a pending WebView SSL error: action 0 proceeds with the
 * load, and any other action cancels it.
 */
package app.news.web;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import app.browser.listener.BrowserWebViewClient;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final SslErrorHandler handler;

   public SslErrorClickListener(SslErrorHandler handler, int action) {
      super();
      this.action = action;
      this.handler = handler;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Every path calls exactly one of proceed or cancel, so the WebView's wait on the handler
      // always ends.
      switch (this.action) {
         case 0:
            this.handler.proceed();
            return;
         default:
            int none = BrowserWebViewClient.NONE;
            this.handler.cancel();
      }
   }
}
