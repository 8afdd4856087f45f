// Stand-in for the Unity Ads SDK's web view (an ad SDK not used here): its script step answers nothing.
package com.unity3d.services.core.webview;

import android.webkit.ValueCallback;

public class WebView {
    public static void a(WebView webView, String script, ValueCallback valueCallback) {
    }
}
