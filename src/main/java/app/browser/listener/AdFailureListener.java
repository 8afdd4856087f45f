/*
 * Logs an "onAdFailedToShow" error, with no throwable, through the browser activity's logger
 * whenever a() runs.
 */
package app.browser.listener;

import com.velvotra.core.d_2;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

public final class AdFailureListener implements d_2.m_2 {
    @Override
    public final void a() {
        WebBrowserActivity.LOGGER.error("onAdFailedToShow", null);
    }
}
