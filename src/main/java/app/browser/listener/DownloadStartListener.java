/*
 * Receives download starts from the WebView and opens a save dialog for each one instead of
 * downloading at once.
 */
package app.browser.listener;

import android.webkit.DownloadListener;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

public final class DownloadStartListener implements DownloadListener {

    public final WebBrowserActivity activity;

    public DownloadStartListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimeType, long contentLength) {
        WebBrowserActivity.LOGGER.debug("onDownloadStart. Url: " + url + ", mimeType: " + mimeType
                + ", contentLength: " + contentLength);

        WebBrowserActivity activity = this.activity;
        // The dialog gets the file URL, the page URL the WebView currently shows and the MIME
        // type. The content length is logged but not passed on.
        WebBrowserActivity.SaveImageDialogFragment.newInstance(url, activity.webView.getUrl(), mimeType)
                .showSafely(activity, "SaveImageDialogFragment");
    }
}
