/*
 * Ties the privacy policy WebView's loading to the activity's swipe-refresh spinner: the spinner
 * is on while a page loads and off when the page finishes or the main page fails.
 */
package main.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ora.lib.main.ui.activity.PrivacyPolicyActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class PrivacyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    /**
     * Holds the activity to reach its swipeRefreshLayout and to close it on a main-page error.
     */
    public PrivacyWebViewClient(PrivacyPolicyActivity context) {
        this.activity = context;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This override is called for failed subresources as well as the main page. Only a failed
     * main page shows the toast and closes the screen.
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        PrivacyPolicyActivity context = this.activity;
        context.swipeRefreshLayout.setRefreshing(false);
        // The toast is built from the activity context and shown before finish(), and it stays
        // visible after the screen closes.
        Toast.makeText(context, context.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        context.finish();
    }
}
