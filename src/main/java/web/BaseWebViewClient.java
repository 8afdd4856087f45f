package web;

import android.webkit.WebViewClient;

/**
 * Base of the app's web view clients.
 */
public class BaseWebViewClient extends WebViewClient {
    /**
     * No pending SSL decision.
     */
    public static final int NONE = 0;
}
