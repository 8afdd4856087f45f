package com.applovin.impl.mediation.debugger.ui.a;

import android.widget.Toast;

import breakin.BreakInAlertHelper;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Result of the storage permission request of a browser download: the download starts once the
 * permission is granted.
 */
public final class j_2 implements BreakInAlertHelper.Listener {
    public final WebBrowserActivity activity;
    public final String url;
    public final String fileName;

    public j_2(WebBrowserActivity activity, String url, String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onResult(boolean granted) {
        WebBrowserActivity.LOGGER.debug("Download permission granted: " + granted);
        if (!granted || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity.getApplicationContext(), R.string.downloading, Toast.LENGTH_SHORT).show();
        activity.getPresenter().download(url, fileName);
    }
}
